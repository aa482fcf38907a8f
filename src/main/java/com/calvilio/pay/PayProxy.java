package com.calvilio.pay;

import android.app.Activity;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;

public class PayProxy implements IPay {
    private IPay mPay;

    public PayProxy() {
        mPay = create("com.calvilio.pay.baidu.BaiduSingleGameSDKPay");
    }

    public PayProxy(int payType) {
        switch (payType) {
            case 8:
                mPay = create("com.calvilio.pay.weixin.WeiXinPay");
                break;
            case 9:
                mPay = create("com.calvilio.pay.weixin.WeiXinQRPay");
                break;

            case 1:
                mPay = create("com.calvilio.pay.ali.AliSDKPay");
                break;

            case 3:
                mPay = create("com.calvilio.pay.ali.AliQRPay");
                break;
            case 5:
                mPay = create("com.calvilio.pay.baidu.BaiduNetGameSDKPay");
                break;
            case 7:
                mPay = create("com.calvilio.pay.tianyi.YiSDKPay");
                break;
            case 12:
                mPay = create("com.calvilio.pay.tianyi.TianYiZonePay");
                break;
            case 10:
                mPay = create("com.calvilio.pay.domy.DomyPay");
                break;
            case 16:
                mPay = create("com.calvilio.pay.shafa.ShafaPay");
                break;
            case 18:
                mPay = create("com.calvilio.pay.obbetia.ObbetiaPay");
                break;
            case 4:
                mPay = create("com.calvilio.pay.baidu.BaiDuAssistantPay");
                break;
            case 25:
                mPay = create("com.calvilio.pay.dangbei.DangBeiPay");
                break;
            default:
                mPay = create("com.calvilio.pay.baidu.BaiduSingleGameSDKPay");
                break;
        }

    }

    public PayProxy(IPay pay) {
        mPay = pay;
    }

    private IPay create(String className) {
        try {
            Class<IPay> clazz = (Class<IPay>) Class.forName(className);
            return clazz.newInstance();
        } catch (ClassNotFoundException e) {
            new RuntimeException(e.getMessage());
        } catch (InstantiationException e) {
            new RuntimeException(e.getMessage());
        } catch (Exception e) {
            new RuntimeException(e.getMessage());
        }
        throw new RuntimeException("PayProxy can`t be create:" + className);
    }

    @Override
    public synchronized void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        mPay.onOrderCreate(activity, order, callback);
    }

    @Override
    public synchronized void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        mPay.processOrder(activity, order, callback);
    }
}
