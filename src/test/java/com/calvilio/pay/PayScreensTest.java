/*
 * Each test logs in a guest through PayFixture and lets a bare Activity play the game that buys.
 * It then follows the screens by hand: every started intent is taken from the previous screen's
 * shadow and built with Robolectric. Results go back through receiveResult, because nothing runs a
 * real activity stack here. count tallies recorded server requests by name, and the tests wait on
 * it for the calls the screens make in the background.
 */
package com.calvilio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.host.PayFixture;
import com.calvilio.host.PayServers;
import com.calvilio.pay.ui.CalviLioPayActivity;
import com.calvilio.pay.zxing.QRCodeSelectActivity;
import com.calvilio.pay.zxing.QRCodeShowActivity;
import com.calvilio.qrpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The TV pay screen, reached from a game's purchase through the recharge screen: it shows the price and, once the
 * bag answered, what is left to pay after the diamond balance; Alipay scan submits an Alipay order and shows its QR
 * code with the amount; leaving the pay screen with back tells the game the purchase was cancelled, and nothing was
 * paid. Backing out of the payment app the recharge screen started (Domy cash pay) fails the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        PayFixture.servers(app);
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
    }

    /**
     * Counts over every request recorded since PayFixture.servers reset the loopback server in
     * setUp.
     */
    private static long count(String name) {
        return LoopbackServer.requests().stream().filter(r -> r.name.equals(name)).count();
    }

    @Test
    public void alipayScanShowsTheAmountAndBackCancelsThePurchase() throws Exception {
        BnetUserManager user = PayFixture.guest(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Pay type 3 and open order id "43". The pay type resurfaces below as the payType
        // parameter of submitOrder.do.
        PayFixture.Purchase purchase = PayFixture.buyCoins(game, user, 3, "43");
        Intent toRecharge = shadowOf(game).getNextStartedActivity();
        // Only created: it hands over to the TV pay screen from onCreate and finishes, so it is
        // not started or resumed.
        CalviLioPayActivity recharge = Robolectric.buildActivity(CalviLioPayActivity.class, toRecharge).create().get();
        Intent toTvPay = shadowOf(recharge).getNextStartedActivity();
        QRCodeSelectActivity pay = Robolectric.buildActivity(QRCodeSelectActivity.class, toTvPay).setup().get();

        assertEquals("600 coins", ((TextView) pay.findViewById(R.id.calvilio_pay_desc)).getText().toString());
        // The amount of 600 is shown as 6 (600 / 100), formatted through the price string with the
        // yuan sign appended.
        assertEquals(app.getString(R.string.calvilio_pay_price, 6f) + "元",
                ((TextView) pay.findViewById(R.id.calvilio_pay_tv_price)).getText().toString());
        TextView toPay = pay.findViewById(R.id.calvilio_pay_tv_real_amount);
        // The amount still to pay appears only after the bag answered on another thread.
        PayFixture.waitFor(() -> toPay.getVisibility() == View.VISIBLE);
        // Still 6 to pay: a new guest's bag is empty, so nothing is deducted.
        assertEquals(app.getString(R.string.calvilio_pay_price_to_pay3, 6f), toPay.getText().toString());

        // Drains the earlier starts, so the peek after the click can only see the QR screen.
        while (shadowOf(pay).getNextStartedActivityForResult() != null) {
            // drop the screens started before the click
        }
        pay.findViewById(R.id.calvilio_pay_btn_qr_pay_ali).performClick();
        // The QR screen is started only after the order submit has answered, hence the wait.
        PayFixture.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toQr = shadowOf(pay).getNextStartedActivityForResult();
        // Confirms that the pay type given to buyCoins reached the order submitted to the server.
        assertEquals("3", LoopbackServer.requests().stream().filter(r -> r.name.equals("submitOrder.do"))
                .findFirst().get().param("payType"));
        // Checked through the package manager, since the intent is resolved rather than read from
        // a set component.
        assertEquals(QRCodeShowActivity.class.getName(),
                app.getPackageManager().resolveActivity(toQr.intent, 0).activityInfo.name);
        // Built from a copy of the intent, so the QR screen cannot change the intent later passed
        // to receiveResult.
        QRCodeShowActivity qr = Robolectric.buildActivity(QRCodeShowActivity.class, new Intent(toQr.intent)).setup().get();
        assertEquals(app.getString(R.string.calvilio_pay_ali_pay),
                ((TextView) qr.findViewById(R.id.calvilio_pay_tv_title)).getText().toString());
        assertTrue(((TextView) qr.findViewById(R.id.calvilio_pay_tv_money)).getText().toString().startsWith("6"));
        ImageView code = qr.findViewById(R.id.qrcode_image);
        // The QR image is set asynchronously, so the test waits until a drawable is present.
        PayFixture.waitFor(() -> code.getDrawable() != null);

        // the QR screen's back: the pay screen asks the server, which has no payment
        qr.findViewById(R.id.calvilio_pay_btn_back).performClick();
        // Forwards the QR screen's result code and intent to the pay screen, as the system would
        // on a device.
        shadowOf(pay).receiveResult(toQr.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        // Exactly one order check has been made, and the idle lets its unpaid answer be handled.
        PayFixture.waitFor(() -> count("clientCheckOrder.do") == 1);
        PayFixture.idle();
        assertNull(purchase.charged);

        // Back on the pay screen reaches the game as failure code -1, with no charge. The server
        // still holds just the one order.
        pay.onBackPressed();
        PayFixture.waitFor(() -> purchase.failed != null);
        assertTrue(pay.isFinishing());
        assertEquals(-1, purchase.failed.intValue());
        assertNull(purchase.charged);
        assertEquals(1, PayServers.orderIds().size());
    }

    @Test
    public void backingOutOfTheDomyPayAppFailsThePurchase() throws Exception {
        BnetUserManager user = PayFixture.guest(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Pay type 10 leads the recharge screen to start the Domy cash-pay app instead of the TV
        // pay screen.
        PayFixture.Purchase purchase = PayFixture.buyCoins(game, user, 10, "44");
        Intent toRecharge = shadowOf(game).getNextStartedActivity();
        // Fully set up here, because for this pay type the recharge screen stays open and loads
        // the bag itself.
        CalviLioPayActivity recharge = Robolectric.buildActivity(CalviLioPayActivity.class, toRecharge).setup().get();
        // Submit is clicked only after the recharge screen's bag request has been made and
        // handled.
        PayFixture.waitFor(() -> count("getMyPacket.do") == 1);
        PayFixture.idle();

        recharge.findViewById(com.calvilio.pay.R.id.calvilio_pay_btn_submit_order).performClick();
        PayFixture.waitFor(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toDomy = shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals("com.hiveview.pay.cashpay", toDomy.intent.getAction());

        // the user leaves the Domy app with back: no result intent
        shadowOf(recharge).receiveResult(toDomy.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result with no intent ends the purchase with -1 and finishes the recharge
        // screen.
        PayFixture.waitFor(() -> purchase.failed != null);
        assertTrue(recharge.isFinishing());
        assertEquals(-1, purchase.failed.intValue());
        assertNull(purchase.charged);
    }
}
