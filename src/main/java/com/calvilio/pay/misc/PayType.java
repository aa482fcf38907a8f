/*
 * Adds channel numbers to the SDK's PayType base class, using 0 to 12 plus 16, 18 and 25.
 */
package com.calvilio.pay.misc;

public class PayType extends com.calvilio.currency.sdk.misc.PayType {
    /**
     * 天翼支付
     */
    public static final int PAY_TYPE_TIANYI = 7;
    public static final int PAY_TYPE_WEIXIN = 8;
    public static final int PAY_TYPE_WEIXIN_SCAN = 9;
    public static final int PAY_TYPE_DOMY = 10;
    public static final int PAY_TYPE_TENCENT_MIDAS = 11;
    public static final int PAY_TYPE_TIANYI_ZONE = 12;
    public static final int PAY_TYPE_OBBETIA = 18;

    public static final int PAY_TYPE_DANGBEI = 25;

    public static final int PAY_TYPE_SHAFA = 16;

    public static final int PAY_TYPE_BAIDU_ASSIST = 4;
    public static final int PAY_TYPE_BAIDU_NET_GAME = 5;
    public static final int PAY_TYPE_BAIDU_SINGAL_GAME = 6;


    public static final int PAY_TYPE_ALI = 1;
    public static final int PAY_TYPE_ALI_WEB = 2;
    public static final int PAY_TYPE_ALI_SCAN = 3;

    public static final int PAY_TYPE_CALVILIO = 0;
    /**
     * Equals the largest value here, 25; codes 13 to 15, 17 and 19 to 24 have no constant.
     */
    public static final int PAY_TYPE_MAX = PAY_TYPE_DANGBEI;
}
