package com.calvilio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.host.PayFixture;
import com.calvilio.host.PayServers;
import com.calvilio.pay.ui.CalviLioPayActivity;
import com.calvilio.pay.zxing.QRCodeSelectActivity;
import com.calvilio.pay.zxing.QRCodeShowActivity;
import com.calvilio.qrpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Buying coins through the currency SDK on a TV: CalviLioCurrency.pay opens the recharge screen, which hands over to
 * the TV pay screen; WeChat scan submits an order and shows its QR code, and when the QR screen returns the server
 * is asked about the order. An order nobody paid leaves the pay screen open; an order the server reports paid (the
 * test marks it) ends the purchase, and the SDK's caller gets the charge result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRPurchaseTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PayFixture.servers(app);
    }

    private static long count(String name) {
        return LoopbackServer.requests().stream().filter(r -> r.name.equals(name)).count();
    }

    /** Chooses WeChat scan on the pay screen and follows it to the QR screen; returns the QR screen's intent. */
    private ShadowActivity.IntentForResult scanWithWeixin(QRCodeSelectActivity pay) throws Exception {
        while (shadowOf(pay).getNextStartedActivityForResult() != null) {
            // the record of starts is the app's: drop the screens started before this click
        }
        pay.findViewById(R.id.calvilio_pay_btn_qr_pay_wx).performClick();
        PayFixture.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toQr = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals("com.calvilio.pay.action.tvqr", toQr.intent.getAction());
        assertEquals(998, toQr.requestCode);
        assertEquals(QRCodeShowActivity.class.getName(),
                app.getPackageManager().resolveActivity(toQr.intent, 0).activityInfo.name);
        return toQr;
    }

    /** The QR screen as the user sees it: the code is drawn, then "done" returns to the pay screen. */
    private void showQrAndPressDone(QRCodeSelectActivity pay, ShadowActivity.IntentForResult toQr) throws Exception {
        QRCodeShowActivity qr = Robolectric.buildActivity(QRCodeShowActivity.class, new Intent(toQr.intent)).setup().get();
        ImageView code = qr.findViewById(R.id.qrcode_image);
        PayFixture.waitFor(() -> code.getDrawable() != null);
        qr.findViewById(R.id.calvilio_pay_btn_done).performClick();
        assertTrue(qr.isFinishing());
        shadowOf(pay).receiveResult(toQr.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
    }

    @Test
    public void anUnpaidOrderKeepsThePayScreenAndAPaidOneEndsThePurchase() throws Exception {
        BnetUserManager user = PayFixture.guest(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PayFixture.Purchase purchase = PayFixture.buyCoins(game, user, 9, "42");

        // the currency SDK opens the recharge screen, which hands a TV over to the TV pay screen
        Intent toRecharge = shadowOf(game).getNextStartedActivity();
        assertEquals("com.calvilio.currency.pay", toRecharge.getAction());
        assertEquals(CalviLioPayActivity.class.getName(),
                app.getPackageManager().resolveActivity(toRecharge, 0).activityInfo.name);
        // it finishes in onCreate, so (as on a device) it is not started or resumed
        CalviLioPayActivity recharge = Robolectric.buildActivity(CalviLioPayActivity.class, toRecharge).create().get();
        assertTrue(recharge.isFinishing());
        Intent toTvPay = shadowOf(recharge).getNextStartedActivity();
        assertEquals("com.calvilio.pay.action.tvpay", toTvPay.getAction());
        assertEquals(QRCodeSelectActivity.class.getName(),
                app.getPackageManager().resolveActivity(toTvPay, 0).activityInfo.name);
        QRCodeSelectActivity pay = Robolectric.buildActivity(QRCodeSelectActivity.class, toTvPay).setup().get();

        showQrAndPressDone(pay, scanWithWeixin(pay));
        PayFixture.waitFor(() -> count("clientCheckOrder.do") == 1);
        PayFixture.idle();
        assertEquals(1, PayServers.orderIds().size());
        assertFalse("an unpaid order leaves the pay screen open", pay.isFinishing());
        assertNull(purchase.charged);
        assertNull("the recharge screen told the SDK it runs, so no time-out", purchase.failed);

        ShadowActivity.IntentForResult toQr = scanWithWeixin(pay);
        String paid = PayServers.orderIds().get(1);
        PayServers.markPaid(paid);
        showQrAndPressDone(pay, toQr);
        PayFixture.waitFor(() -> purchase.charged != null);

        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(paid, purchase.charged.orderID);
        assertEquals(600, purchase.charged.amount);
        assertNull(purchase.failed);
    }
}
