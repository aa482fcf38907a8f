/*
 * Declines every payment for this channel: both IPay entry points call the callback's onFail with
 * code -1 and a not-supported message straight away, without using the order or the activity.
 */
package com.calvilio.pay.baidu;

import android.app.Activity;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

public class BaiduSingleGameSDKPay implements IPay {
    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        callback.onFail(-1, "暂不支持");
    }

    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        callback.onFail(-1, "暂不支持");
    }
}
