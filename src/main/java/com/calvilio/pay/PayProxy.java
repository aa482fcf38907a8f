/*
 * Chooses one payment channel implementation by class name and forwards both IPay calls to it.
 * Classes are loaded by reflection from fully qualified names, so a channel's code only has to be
 * present at run time, and the choice is fixed once the constructor returns. Both forwarding
 * methods are synchronized on the proxy, so calls through one proxy run one at a time.
 */
package com.calvilio.pay;

import android.app.Activity;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.currency.sdk.misc.PayType;

public class PayProxy implements IPay {
    private IPay mPay;

    /**
     * With no pay type the Baidu single-game channel is used, the same one the switch picks for
     * any unmatched value.
     */
    public PayProxy() {
        mPay = create("com.calvilio.pay.baidu.BaiduSingleGameSDKPay");
    }

    /**
     * Each case maps a PayType constant, or a bare number, to one implementation class; a value
     * with no case falls to the default channel.
     */
    public PayProxy(int payType) {
        switch (payType) {
            case PayType.PAY_TYPE_WEIXIN:
                mPay = create("com.calvilio.pay.weixin.WeiXinPay");
                break;
            case PayType.PAY_TYPE_WEIXIN_SCAN:
                mPay = create("com.calvilio.pay.weixin.WeiXinQRPay");
                break;

            case PayType.PAY_TYPE_ALI:
                mPay = create("com.calvilio.pay.ali.AliSDKPay");
                break;

            case PayType.PAY_TYPE_ALI_SCAN:
                mPay = create("com.calvilio.pay.ali.AliQRPay");
                break;
            case PayType.PAY_TYPE_BAIDU_NET_GAME:
                mPay = create("com.calvilio.pay.baidu.BaiduNetGameSDKPay");
                break;
            case PayType.PAY_TYPE_TIANYI:
                mPay = create("com.calvilio.pay.tianyi.YiSDKPay");
                break;
            case PayType.PAY_TYPE_TIANYI_ZONE:
                mPay = create("com.calvilio.pay.tianyi.TianYiZonePay");
                break;
            case PayType.PAY_TYPE_DOMY:
                mPay = create("com.calvilio.pay.domy.DomyPay");
                break;
            case 16:
                mPay = create("com.calvilio.pay.shafa.ShafaPay");
                break;
            case 18:
                mPay = create("com.calvilio.pay.obbetia.ObbetiaPay");
                break;
            case PayType.PAY_TYPE_BAIDU_ASSIST:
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

    /**
     * Wraps an already built channel and skips reflection; the proxy then only adds synchronized
     * forwarding.
     */
    public PayProxy(IPay pay) {
        mPay = pay;
    }

    /**
     * The named class needs an accessible no-argument constructor because Class.newInstance is
     * used. Any failure to load or build it ends in the RuntimeException thrown below, whose
     * message carries the class name, so the reflective constructors never leave mPay null.
     */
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
