package com.baidu.platformsdk.pay;

import android.app.Activity;

/**
 * Stand-in for the Baidu platform pay SDK (the SDK and the Baidu assistant can't be had): nobody
 * is logged in to Baidu and every payment is cancelled (-3001), unless a test calls setPaid(true).
 */
public class BDPaySDK {
    private static boolean paid;

    /** Test hook: a Baidu user is logged in and payments succeed while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void queryUser(Activity activity, BDApp app, ICallback<BDUser> callback) {
        if (paid) {
            callback.onCallback(0, "", new BDUser("baidu", String.valueOf(app.appId)));
        } else {
            callback.onCallback(-1, "未登录", null);
        }
    }

    public static void pay(Activity activity, BDApp app, PayOrderInfo order, Object extra, ICallback<PayOrderInfo> callback) {
        if (paid) {
            callback.onCallback(0, "", order);
        } else {
            callback.onCallback(-3001, "取消", null);
        }
    }
}
