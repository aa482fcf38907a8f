package com.coocaa.ccapi;

import android.app.Activity;

/**
 * Stand-in for the Coocaa TV store pay SDK (the SDK and the store can't be had): every purchase
 * answers a non-zero (unpaid) code, unless a test calls setPaid(true).
 */
public class CcApi {
    private static boolean paid;

    public CcApi(Activity activity) {
    }

    /** Test hook: purchases answer 0 (paid) while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public void purchase(OrderData order, PurchaseCallBack callBack) {
        callBack.pBack(paid ? 0 : 1, order.appcode, order.productName, order.tradeId, order.amount,
                order.specialType, paid ? "" : "用户取消");
    }

    public interface PurchaseCallBack {
        void pBack(int code, String appcode, String productName, String tradeId, double amount, String specialType, String msg);
    }
}
