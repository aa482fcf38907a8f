/*
 * Turns an order's JSON payment info into a WeChat SDK PayReq and hands it to an IWXAPI instance,
 * reporting a failure through the callback's onFail with code -1 when the info cannot be parsed or
 * the request is not sent. onOrderCreate first stores the order on WXPayEntryActivity and then
 * runs processOrder, while a direct processOrder call skips that step.
 */
package com.calvilio.pay.weixin;

import android.app.Activity;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;
import com.calvilio.pay.ui.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付。
 */
public class WeiXinPay implements IPay {
    public static final String TAG = "WeiXinPay";

    /**
     * Returns null only when payInfo is not valid JSON; a missing key becomes an empty string
     * through optString, and packageValue is always the fixed "Sign=WXPay".
     */
    private PayReq genPayReq(Order order) {
        PayReq req = null;
        try {
            JSONObject json = new JSONObject(order.payInfo);
            req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = json.optString("noncestr");
            req.sign = json.optString("sign");
            req.timeStamp = json.optString("timestamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return req;
    }

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        //第一次提交订单后调用
        WXPayEntryActivity.setOrder(order);
        processOrder(activity, order, callback);
    }

    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        PayReq req = genPayReq(order);
        // A null request here means genPayReq could not parse payInfo.
        if (req == null){
            callback.onFail(-1,"无法创建微信支付");
            return;
        }

        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity.getApplication(), null);
        // The app is registered under the appId taken from the order before the request is sent.
        wxapi.registerApp(req.appId);
        // A true result only means the request was handed to the SDK, so no success callback is
        // made here.
        if (!wxapi.sendReq(req)){
            callback.onFail(-1,"充值失败");
        }

    }


}
