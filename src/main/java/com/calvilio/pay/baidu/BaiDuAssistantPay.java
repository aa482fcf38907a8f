/*
 * Runs a payment through the Baidu platform SDK: onOrderCreate first asks the SDK for the
 * logged-in user and, only when that succeeds, hands over to processOrder, which submits the order
 * and reports the outcome. Each method builds its own BDApp from the order, reading payInfo as the
 * numeric app ID and payURL as the app key, so processOrder also works when called directly. Every
 * failure reaches the callback as code -1 with a message, and success passes the order's JSON and
 * a ChargeResult.
 */
package com.calvilio.pay.baidu;

import android.app.Activity;

import com.baidu.platformsdk.pay.BDApp;
import com.baidu.platformsdk.pay.BDPaySDK;
import com.baidu.platformsdk.pay.BDUser;
import com.baidu.platformsdk.pay.ICallback;
import com.baidu.platformsdk.pay.PayOrderInfo;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

import org.android.util.common.LOG;

public class BaiDuAssistantPay implements IPay {
    @Override
    public void onOrderCreate(final Activity activity, final Order order, final StatusJsonCallback<ChargeResult> callback) {

        BDApp app = new BDApp();
        // A payInfo that is not a decimal integer (null included, which parseInt also rejects)
        // ends the call here with code -1, before any SDK call.
        try {
            LOG.d("Baidu info : " + order.payInfo + " " + order.payURL);
            app.setAppID(Integer.parseInt(order.payInfo));
            app.setAppKey(order.payURL);
        } catch (NumberFormatException e) {
            callback.onFail(-1, "订单创建失败");
            return;
        }

        // 获取游戏用户登录信息
        BDPaySDK.queryUser(activity, app, new ICallback<BDUser>() {
            @Override
            public void onCallback(int errno, String msg, BDUser access) {
                // Proceeds only with errno 0 and a non-null user; any other result puts the SDK's
                // errno and message into the failure text.
                if (errno == 0 && access != null) {
                    LOG.d("userName=" + access.getUserName());
                    LOG.d("oauthUid=" + access.getOAuthUid());
                    processOrder(activity, order, callback);
                } else {
                    callback.onFail(-1, "百度助手：" + errno + " " + msg);
                }
            }


        });
    }

    @Override
    public void processOrder(final Activity activity, final Order order, final StatusJsonCallback<ChargeResult> callback) {
        BDApp app = new BDApp();
        try {
            app.setAppID(Integer.parseInt(order.payInfo));
            app.setAppKey(order.payURL);
        } catch (NumberFormatException e) {
            callback.onFail(-1, "订单创建失败");
            return;
        }
        // realAmount is taken as fen and sent in yuan, e.g. 1999 becomes 19.99.
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        // 支付金额（单位：RMB）
        payOrderInfo.setAmount(order.realAmount / 100.0f);
        // 商品名称
        payOrderInfo.setProductName(order.extInfo_1);
        // 扩展字段
        payOrderInfo.setExtInfo(order.callbackInfo);
        // 开发者自定义的订单号
        payOrderInfo.setCooperatorOrderSerial(order.orderID);
        // 调用支付（游戏方定制参数，如果无则传null）
        BDPaySDK.pay(activity, app, payOrderInfo, null, new ICallback<PayOrderInfo>() {
            @Override
            public void onCallback(int errno, String msg, PayOrderInfo payOrderInfo) {
                // The result is filled from the order itself, including order.amount; nothing is
                // read from the returned PayOrderInfo.
                if (errno == 0 && payOrderInfo != null) {
                    ChargeResult chargeResult = new ChargeResult();
                    chargeResult.userID = order.userID;
                    chargeResult.gameID = order.gameID;
                    chargeResult.orderID = order.orderID;
                    chargeResult.payType = order.payType;
                    chargeResult.amount = order.amount;
                    callback.onSuccess(order.toJson(), chargeResult);
                } else if (-3002 == errno) {
                    callback.onFail(-1, "支付失败 (" + msg + ")");
                } else if (-3001 == errno) {
                    callback.onFail(-1, "支付取消 (" + msg + ")");
                } else {
                    callback.onFail(-1, "支付异常 (" + msg + ")");
                }
            }
        });
    }
}
