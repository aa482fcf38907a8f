/*
 * Needs no server: PayProxy(7).onOrderCreate gets a hand-made Order and starts the Tianyi screen
 * from a bare game Activity. Each started intent is then built by hand, and the SDK screen's
 * result is forwarded back with receiveResult. The outcome is read from the Tianyi screen's result
 * intent, so the callback passed to PayProxy is left empty. Finally a second Tianyi screen is
 * built from the same intent, while the first payment's state is still held in the process.
 */
package com.calvilio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.ui.TianyiPayAcitivity;
import com.estore.ui.CTEStoreSDKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A payment SDK's own screen (Tianyi SMS pay, reached through PayProxy for pay type 7) answers unpaid, and the
 * Tianyi screen hands that back as a failed charge; the one-payment flag keeps a second screen from paying again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySdkScreenTest {

    @Test
    public void tianyiSdkScreenReturnsUnpaidAndOnlyOnePaymentStarts() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Order order = new Order();
        order.orderID = "1001";
        order.userID = 7;
        // 600 reaches the SDK as the price extra "6.0", that is 600 / 100.
        order.amount = 600;
        order.payType = 7;
        // Empty callbacks; the outcome is checked on the Tianyi screen's result intent below.
        new PayProxy(7).onOrderCreate(game, order, new StatusJsonCallback<ChargeResult>() {
            @Override
            public void onSuccess(String raw, ChargeResult result) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        ShadowActivity.IntentForResult toTianyi = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(TianyiPayAcitivity.class.getName(), toTianyi.intent.getComponent().getClassName());

        // Starts the SDK screen during setup; no click is needed.
        ActivityController<TianyiPayAcitivity> tianyi = Robolectric.buildActivity(TianyiPayAcitivity.class, toTianyi.intent).setup();
        ShadowActivity.IntentForResult toSdk = shadowOf(tianyi.get()).getNextStartedActivityForResult();
        assertEquals(CTEStoreSDKActivity.class.getName(), toSdk.intent.getComponent().getClassName());
        assertEquals("6.0", toSdk.intent.getStringExtra("price"));

        CTEStoreSDKActivity sdk = Robolectric.buildActivity(CTEStoreSDKActivity.class, toSdk.intent).setup().get();
        // Already finishing after setup, so its result code and intent are set by the time they
        // are forwarded.
        assertTrue(sdk.isFinishing());
        shadowOf(tianyi.get()).receiveResult(toSdk.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        assertTrue(tianyi.get().isFinishing());
        Intent result = shadowOf(tianyi.get()).getResultIntent();
        // Unpaid: RESULT_CODE -1, no ChargeResult, and the SDK's cancel message passed on as
        // ChargeOrderResult.
        assertEquals(-1, result.getIntExtra("RESULT_CODE", 0));
        assertNull(result.getStringExtra("ChargeResult"));
        assertEquals("用户主动取消(3)", result.getStringExtra("ChargeOrderResult"));

        // the process has paid once: a second Tianyi screen does not start the SDK again
        ActivityController<TianyiPayAcitivity> again = Robolectric.buildActivity(TianyiPayAcitivity.class, toTianyi.intent).setup();
        assertNull(shadowOf(again.get()).getNextStartedActivityForResult());
        assertNotNull(again.get());
    }
}
