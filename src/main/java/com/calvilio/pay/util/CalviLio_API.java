/*
 * Wraps two server calls in static methods. Each builds a CalvilioRequest, posts it through a new
 * DefaultRequestWorker, and turns the worker's three outcomes (success, server failure and
 * transport error) into a StatusJsonCallback. getMyDiamondCent reads the user's packet and reports
 * a diamond-cent balance, treating every failure as a zero balance, so its callback only ever sees
 * onSuccess. submitOrder sends a ChargeOrder together with device identifiers and the app's
 * version, and passes back either the parsed Order or the failing code and message.
 */
package com.calvilio.pay.util;

import android.content.Context;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.util.DeviceBasicUtils;

import com.calvilio.callback.DefaultRequestWorker;
import com.calvilio.callback.DelegatingResponseCallback;
import com.calvilio.callback.CalvilioRequest;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.currency.sdk.bean.Product;
import com.calvilio.pay.misc.AppInfo;

public class CalviLio_API
{

    /**
     * 获取用户账户里的钻石分
     */
    public static final void getMyDiamondCent(Context context , int userID , String token , final StatusJsonCallback<Integer> callback)
    {
        CalvilioRequest request = new CalvilioRequest(3 , 4 , "getMyPacket.do");
        request.put("userID", userID);
        request.put("token", token);
        // gameID is always sent as 0 here, whatever the caller is.
        request.put("gameID" , 0);

        DefaultRequestWorker<Bag> worker = new DefaultRequestWorker<>();
        worker.doPostRequest(context, request, Bag.class, new DelegatingResponseCallback<Bag>()
        {
            @Override
            public void onResponseSucceed(Response<Bag> response)
            {
                int diamondCent = 0;
                if (response.data!=null && response.data.products!=null)
                {
                    // Only the first product with productID 100 counts. A positive diamondCent is
                    // used as it is; otherwise count is scaled by 100, so a count of 3 gives 300.
                    // No matching product, or no data, leaves 0.
                    for (Product product : response.data.products)
                    {
                        // 100: diamond product
                        if (product.productID == 100)
                        {
                            if (product.diamondCent > 0)
                            {
                                diamondCent = product.diamondCent;
                            }
                            else
                            {
                                diamondCent = product.count * 100;
                            }
                            break;
                        }
                    }
                }
                // The JSON string is built by hand from the same number that is passed as the
                // value, for example {"diamondCent":300}.
                callback.onSuccess("{\"diamondCent\":"+ diamondCent +"}", diamondCent);
            }

            @Override
            public void onResponseFailure(Response<Bag> response)
            {
                // A server failure is reported as a successful zero balance, not through onFail.
                callback.onSuccess("{\"diamondCent\":0}", 0);
            }

            @Override
            public void onRequestError(int httpResponseCode, String errorMessage)
            {
                callback.onSuccess("{\"diamondCent\":0}", 0);
            }
        });
    }

    /**
     * 提交用户的订单
     */
    public static final void submitOrder(Context context, ChargeOrder chargeOrder, final StatusJsonCallback<Order> callback)
    {
        CalvilioRequest request = new CalvilioRequest(3, 3, "submitOrder.do");
        request.put("userID", chargeOrder.userID);
        request.put("token", chargeOrder.token);
        request.put("gameID", chargeOrder.gameID);
        request.put("payType", chargeOrder.payType);
        request.put("amount", chargeOrder.amount);
        request.put("openOrderID", chargeOrder.openOrderID);
        request.put("openExtend", chargeOrder.openExtend);
        request.put("openNotifyURL", chargeOrder.openNotifyURL);
        request.put("imei", DeviceBasicUtils.getIMEI(context));
        request.put("mac", DeviceBasicUtils.getUDID(context));
        request.put("deviceID", DeviceBasicUtils.getDeviceId(context));
        // The boolean is sent as the string "1" or "0".
        request.put("needSpend", chargeOrder.needSpend ? "1" : "0");
        request.put("packageName", context.getApplicationInfo().packageName);
        request.put("extent_1", chargeOrder.subject);
        request.put("extent_2", chargeOrder.desciption);
        request.put("version", AppInfo.versionCode);
        request.put("versionName", AppInfo.versionName);

        DefaultRequestWorker<Order> worker = new DefaultRequestWorker<>();
        worker.doPostRequest(context, request, Order.class, new DelegatingResponseCallback<Order>()
        {
            @Override
            public void onResponseSucceed(Response<Order> response)
            {
                callback.onSuccess(response.rawJson, response.data);
            }

            @Override
            public void onResponseFailure(Response<Order> response)
            {
                // Server-side failures pass the response's own code and message, while transport
                // errors below pass the HTTP response code. Callers therefore receive two kinds of
                // code in onFail.
                callback.onFail(response.code, response.message);
            }

            @Override
            public void onRequestError(int httpResponseCode, String errorMessage)
            {
                callback.onFail(httpResponseCode, errorMessage);
            }
        });
    }
}
