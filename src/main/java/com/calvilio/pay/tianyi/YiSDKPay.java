/*
 * Hands payment to TianyiPayAcitivity: the order is serialised to JSON under the "Order" extra and
 * the activity is started for a result with request code 7.
 */
package com.calvilio.pay.tianyi;

import android.app.Activity;
import android.content.Intent;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;
import com.calvilio.pay.ui.TianyiPayAcitivity;

/**
 * 天翼SDK
 */
public class YiSDKPay implements IPay {

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity,order,callback);
    }

    /**
     * The callback is never used here; any outcome comes back to the calling activity as a result
     * for request code 7.
     */
    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        Intent intent = new Intent();
        intent.setClass(activity, TianyiPayAcitivity.class);
        intent.putExtra("Order",order.toJson());
        activity.startActivityForResult(intent,7);
    }
}
