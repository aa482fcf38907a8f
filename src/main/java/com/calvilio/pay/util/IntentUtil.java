package com.calvilio.pay.util;

import android.content.Intent;

import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.Order;

/**
 * Reads the charge order ("ChargeOrder") and the server order ("Order") that pay screens pass as
 * JSON extras; null when the extra is absent.
 */
public class IntentUtil {

    public static ChargeOrder getCharOrderFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra("ChargeOrder");
        return json == null ? null : ChargeOrder.fromJson(json);
    }

    public static Order getOrderFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra("Order");
        return json == null ? null : Order.fromJson(json);
    }
}
