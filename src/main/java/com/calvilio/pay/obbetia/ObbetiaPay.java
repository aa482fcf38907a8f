/*
 * Sends an order to the CcApi purchase flow and reports success through a StatusJsonCallback.
 * onOrderCreate hands straight to processOrder. processOrder copies order fields into an OrderData
 * and starts the purchase. Its purchase callback builds a ChargeResult from the original order
 * only when the result code is 0.
 */
package com.calvilio.pay.obbetia;

import android.app.Activity;

import cn.elreza.ko.log.Logger;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

/**
 * obbetia 平台 支付
 */
public class ObbetiaPay implements IPay {
    static final Logger LOG = Logger.getLogger(ObbetiaPay.class);

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity,order,callback);
    }

    @Override
    public void processOrder(final Activity activity, final Order order, final StatusJsonCallback<ChargeResult> callback) {
        CcApi ccapi = new CcApi(activity);
        OrderData orderData = new OrderData();
        orderData.setappcode(order.extInfo_3);
        orderData.setProductName(order.extInfo_2);
        orderData.setProductType("");
        orderData.setSpecialType(order.callbackInfo);
        orderData.setTradeId(order.orderID);// Order ID
        // The amount is divided by 100 as a float, so an order amount of 1999 is sent as 19.99.
        orderData.setamount(order.amount / 100f);// Amount
        ccapi.purchase(orderData, new CcApi.PurchaseCallBack() {
            // Only result code 0 reaches the caller; any other code returns without onSuccess or
            // onFail. The ChargeResult fields are copied from the order, not from the callback's
            // arguments.
            @Override
            public void pBack(int i, String s, String s1, String s2, double v, String s3, String s4) {
                // 0 表示支付成功
                if (i == 0){
                    ChargeResult chargeResult = new ChargeResult();
                    chargeResult.userID = order.userID;
                    chargeResult.gameID = order.gameID;
                    chargeResult.orderID = order.orderID;
                    chargeResult.payType = order.payType;
                    chargeResult.amount = order.amount;
                    callback.onSuccess(chargeResult.toJson(),chargeResult);
                }
            }
        });
    }
}
