/*
 * Int codes for payment channels that can be placed in the int payType fields of the order beans.
 * The values run from 0 through 12 with no gaps, and PAY_TYPE_MAX lies above them all.
 */
package com.calvilio.currency.sdk.misc;

public class PayType {
    /**
     * Zero is also the value an int payType field keeps when Gson finds no key, so a missing
     * payType reads as this code.
     */
    public static final int PAY_TYPE_CALVILIO = 0;
    /**
     * 阿里app支付
     */
    public static final int PAY_TYPE_ALI = 1;
    /**
     * 阿里web支付
     */
    public static final int PAY_TYPE_ALI_WEB = 2;

    public static final int PAY_TYPE_ALI_SCAN = 3;
    /**
     * 百度小助手支付
     */
    public static final int PAY_TYPE_BAIDU_ASSIST = 4;

    /**
     * 百度网游
     */
    public static final int PAY_TYPE_BAIDU_NET_GAME = 5;

    /**
     * 百度单机
     */
    public static final int PAY_TYPE_BAIDU_SINGAL_GAME = 6;
    /***
     * 天翼
     */
    public static final int PAY_TYPE_TIANYI = 7;
    /**
     * 微信
     */
    public static final int PAY_TYPE_WEIXIN = 8;

    public static final int PAY_TYPE_WEIXIN_SCAN = 9;

    public static final int PAY_TYPE_DOMY = 10;

    public static final int PAY_TYPE_TENCENT_MIDAS = 11;
    public static final int PAY_TYPE_TIANYI_ZONE = 12;
    /**
     * Integer.MAX_VALUE is larger than every other code here, so a range check below it accepts
     * all listed types.
     */
    public static final int PAY_TYPE_MAX = Integer.MAX_VALUE;
}
