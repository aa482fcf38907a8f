/*
 * Hands an order's payment URL and ID to an external QR payment activity started by action; the
 * callback is used here only for failures.
 */
package com.calvilio.pay.ali;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

/**
 * 支付宝二维码支付
 */
public class AliQRPay implements IPay {

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity, order, callback);
    }

    /**
     * Extras from the calling activity's intent are copied first so the QR screen sees them too;
     * the outcome arrives later in the calling activity's onActivityResult under request code 998.
     * If no app handles the action, the failure is reported with code -1.
     */
    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        if(order == null){
            callback.onFail(-1,"订单信息为空，无法创建支付宝扫码支付");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.putExtras(activity.getIntent());
            intent.putExtra("QRtext",order.payURL);
            intent.putExtra("QRid",order.orderID);
            intent.putExtra("QRtype", 1);
            intent.setAction("com.calvilio.pay.action.tvqr");
            activity.startActivityForResult(intent, 998);
        }catch (ActivityNotFoundException ex) {
            if(order != null){
                callback.onFail(-1,"支付服务未安装");
            }
        }
    }
}
