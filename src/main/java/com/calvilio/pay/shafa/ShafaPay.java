/*
 * Runs a payment through the TVPayment SDK and turns its status events into StatusJsonCallback
 * results. onOrderCreate delegates straight to processOrder. processOrder initialises the SDK with
 * two values from the order and builds a single-item PayInfo whose custom data carries the order
 * ID. It then registers a callback. In that callback, event 11 yields a ChargeResult built from
 * the order, events -1, 12 and 2 report failure code 222, and event 1 only logs.
 */
package com.calvilio.pay.shafa;

import android.app.Activity;
import android.widget.Toast;

import cn.elreza.ko.log.Logger;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import org.json.JSONException;
import org.json.JSONObject;

public class ShafaPay implements IPay {

    public static final int REQUEST_PAY_CASH_CODE = 6;
    public static final int CHARGING_DURATION = -1;
    private static final int HIVEVIEW_REQUEST_CODE = 10001 ;
    private static final String ID = "";
    private static final String USER_ACCONUT = "userAccount";
    private static final String LOGIN_STATE = "loginState";

    static final Logger LOG = Logger.getLogger(ShafaPay.class);


    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity,order,callback);
    }

    @Override
    public void processOrder(final Activity activity, final Order order, final StatusJsonCallback<ChargeResult> callback) {
        // The SDK is initialised on every call, with extInfo_3 and extInfo_4 from the order,
        // before the PayInfo is built.
        TVPayment.init(activity, order.extInfo_3, order.extInfo_4);
        PayInfo payInfo = new PayInfo();

        JSONObject customData = new JSONObject();
        try {
            customData.put("orderID",order.getOrderID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payInfo.setCustomData(customData);
        payInfo.setName(order.extInfo_2);
        payInfo.setQuantity(1);
        payInfo.setNotifyUrl(order.callbackInfo);

        // Same conversion from hundredths: an amount of 1999 becomes a price of 19.99.
        payInfo.setPrice(order.amount / 100f);
        TVPayment.create(payInfo, new TVPayment.Callback() {
            @Override
            public void onStatusChanged(int event, PayInfo payInfo) {
                // Events not listed here fall through the switch with no callback, so the caller
                // gets no result for them.
                switch (event) {
                    case 11:
                        LOG.d("支付成功 订单号" + payInfo.getCallbackOrderID());
                        // The success result echoes the order's own fields; the SDK's callback
                        // order ID is only written to the log.
                        ChargeResult chargeResult = new ChargeResult();
                        chargeResult.userID = order.userID;
                        chargeResult.gameID = order.gameID;
                        chargeResult.orderID = order.orderID;
                        chargeResult.payType = order.payType;
                        chargeResult.amount = order.amount;
                        callback.onSuccess(chargeResult.toJson(),chargeResult);
                        break;
                    case -1:
                        LOG.d("" + payInfo.getCallbackOrderID());
                        callback.onFail(222,"");
                        break;
                    case 12:
                        LOG.d("" + payInfo.getCallbackOrderID());
                        callback.onFail(222,"");
                        break;
                    case 1:
                        LOG.d("订单创建成功 " + payInfo.getCallbackOrderID());
                        break;
                    case 2:
                        LOG.d("");
                        // Event 2 is the only case that also shows a toast on the activity before
                        // reporting failure.
                        Toast.makeText(activity, "订单信息请求出错", Toast.LENGTH_SHORT).show();
                        callback.onFail(222,"");
                        break;
                }
            }
        });
    }
}
