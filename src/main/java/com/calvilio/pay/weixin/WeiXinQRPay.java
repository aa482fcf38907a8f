/*
 * Hands an order's payment URL and order ID to whatever activity handles the
 * "com.calvilio.pay.action.tvqr" action, started for a result with request code 998. Both entry
 * points behave the same. A null order, or no activity for that action, is reported through onFail
 * with code -1.
 */
package com.calvilio.pay.weixin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

/**
 * 微信扫码TV二维码对接。
 */
public class WeiXinQRPay implements IPay {
    public static final String TAG = "WeiXinPay";


    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity, order, callback);
    }

    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {

        if (order == null) {
            callback.onFail(-1, "订单信息为空，无法创建微信扫码支付");
            return;
        }


        try {
            Intent intent1 = new Intent();
            // The launching activity's intent extras are copied so they travel along with the QR
            // data.
            intent1.putExtras(activity.getIntent());
            intent1.putExtra("QRtext", order.payURL);
            intent1.putExtra("QRid", order.orderID);
            intent1.putExtra("QRtype", 0);
            intent1.setAction("com.calvilio.pay.action.tvqr");
            activity.startActivityForResult(intent1, 998);
        } catch (ActivityNotFoundException e) {
            //没有找到
            callback.onFail(-1, "支付服务未安装");
        }

    }
}
