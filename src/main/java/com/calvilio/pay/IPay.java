/*
 * Contract for a payment channel that takes the current activity and an order and reports a charge
 * result or failure through the callback.
 */
package com.calvilio.pay;

import android.app.Activity;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;

public interface IPay {
    void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback);

    void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback);

}
