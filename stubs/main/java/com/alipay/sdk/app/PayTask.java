package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (the SDK can't be had): no Alipay app or account on this
 * host, so every payment ends as cancelled (6001) unless a test calls setPaid(true).
 */
public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payments succeed (9000) while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
