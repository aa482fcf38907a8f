package com.xmxgame.pay;

import android.app.Activity;

/**
 * Stand-in for the Shafa (xmxgame) TV pay SDK (the SDK and the store can't be had): an order is
 * created (event 1) and then fails (event 12), unless a test calls setPaid(true) (event 11).
 */
public class TVPayment {
    private static boolean paid;

    /** Test hook: created orders are paid (event 11) while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void init(Activity activity, String appKey, String appSecret) {
    }

    public static void create(PayInfo payInfo, Callback callback) {
        callback.onStatusChanged(1, payInfo);
        callback.onStatusChanged(paid ? 11 : 12, payInfo);
    }

    public interface Callback {
        void onStatusChanged(int event, PayInfo payInfo);
    }
}
