/*
 * Pays an order through the Alipay SDK by wrapping AliPayUtil and translating its callbacks. On
 * success it fills a ChargeResult from the order's user, game, order ID, pay type and amount; on
 * failure it passes the message on with code 0. Either way the helper is released after the
 * caller's callback returns.
 */
package com.calvilio.pay.ali;

import android.app.Activity;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

public class AliSDKPay implements IPay {

    AliPayUtil mAliPayUtil;
    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity, order, callback);
    }

    @Override
    public void processOrder(final Activity activity, final Order order, final StatusJsonCallback<ChargeResult> callback) {
        // Kept in a field so the callbacks can release it; order.getPayInfo() is the string later
        // passed to PayTask.pay.
        mAliPayUtil = new AliPayUtil(activity, new AliPayUtil.PayCallBack() {

            @Override
            public void onFail(String msg) {
                callback.onFail(0, msg);
                mAliPayUtil.destory();
                mAliPayUtil = null;
            }

            @Override
            public void onSuccess() {
                ChargeResult result = new ChargeResult();
                result.userID = order.userID;
                result.gameID = order.gameID;
                result.orderID = order.orderID;
                result.payType = order.payType;
                result.amount = order.amount;

                callback.onSuccess(result.toJson(), result);
                mAliPayUtil.destory();
                mAliPayUtil = null;
            }

        }, order.getPayInfo());
        if(mAliPayUtil != null){
            mAliPayUtil.pay(activity);
        }
    }
}
