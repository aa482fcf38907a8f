/*
 * Decides whether a payment option should be shown for an order, letting two static app-wide
 * settings override the order's own exclusion list and chosen pay type.
 */
package com.calvilio.pay;

import android.text.TextUtils;

import cn.elreza.ko.log.Logger;

import com.calvilio.currency.sdk.bean.ChargeOrder;

public class PayConfig {
    private final static Logger LOG = Logger.getLogger(PayConfig.class);
    /**
     * 通过显示或者隐藏来关闭掉一些支付方式
     */
    public static String excludePayTypes;
    /**
     * 应用指定的一个支付方式
     */
    public static int specifiedPayType;

    /**
     * Side effect: when specifiedPayType is nonzero it is written into order.payType, so the
     * order's own type is always shown. Example: with exclusions "3,5" and order.payType 2,
     * payType 5 is hidden and payType 2 is shown even if listed, while "all" hides every type
     * except 2.
     */
    public static boolean shouldShowPayType(ChargeOrder order, int payType) {
        //设置排除支付方式参数
        String excludeTypes = order.excludePayTypes;
        if (!TextUtils.isEmpty(PayConfig.excludePayTypes)) {
            excludeTypes = PayConfig.excludePayTypes;
        }
        //设置指定支付方式参数
        if (PayConfig.specifiedPayType != 0) {
            order.payType = PayConfig.specifiedPayType;
        }
        boolean show;
        if ("all".equalsIgnoreCase(excludeTypes) && payType != order.payType) {
            show = false;
        } else {
            show = true;
            if (!TextUtils.isEmpty(excludeTypes)) {
                String[] types = excludeTypes.split("\\,");
                for (String type : types) {
                    if (type.equalsIgnoreCase(String.valueOf(payType)) && payType != order.payType) {
                        show = false;
                        break;
                    }
                }
            }
        }
        LOG.ii("shouldShowPayType(%s): %s, excludeTypes: %s", payType, show, excludeTypes);
        return show;
    }
}
