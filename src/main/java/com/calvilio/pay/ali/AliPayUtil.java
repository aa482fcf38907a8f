/*
 * Runs an Alipay SDK payment or account check on a new thread and brings the outcome back through
 * a Handler to the PayCallBack. The Handler is built in the constructor, so it is bound to the
 * Looper of the constructing thread, which must have one; worker threads post a Message whose what
 * field says which request finished. Status codes become readable messages through sError.
 */
package com.calvilio.pay.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

public class AliPayUtil {

    /**
     * Known Alipay status codes mapped to messages; a code not listed falls back to a generic
     * failure text.
     */
    static final Map<String, String> sError = new HashMap<>();

    static {
        sError.put("9000", "订单支付成功");
        sError.put("8000", "正在处理中");
        sError.put("4000", "订单支付失败");
        sError.put("6001", "用户中途取消");
        sError.put("6002", "网络连接出错");
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    private static final String Pay_Sucess = "9000";

    Handler mHandler = null;

    private String mPayInfo;

    @SuppressLint("HandlerLeak")
    public AliPayUtil(final Activity activity, final PayCallBack callback, String payInfo) {
        this.mPayInfo = payInfo;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // Only status 9000 counts as success. Otherwise, for status 6001 with info
                        // x, the message is the 6001 text followed by "(6001): x".
                        PayResult result = new PayResult((String) msg.obj);
                        String resultInfo = result.getResult();
                        String resultStatus = result.getResultStatus();
                        if (TextUtils.equals(resultStatus, Pay_Sucess)) {
                            callback.onSuccess();
                        } else {
                            String error = sError.containsKey(resultStatus) ? sError.get(resultStatus) : "支付失败";
                            error = error + "(" + resultStatus + "): " + resultInfo;
                            callback.onFail(error);
                        }
                        break;
                    }
                    // The check result is always reported through onFail, with the boolean from
                    // checkAccountIfExist appended.
                    case SDK_CHECK_FLAG:
                        callback.onFail("检查结果为：" + msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void check(final Activity activity) {
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                boolean isExist = payTask.checkAccountIfExist();

                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }

    /**
     * Drops pending messages and releases the Handler; call it only after the worker's result has
     * been handled, since workers send through mHandler when they finish.
     */
    public void destory() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * The payment call runs on its own thread and the result string comes back as SDK_PAY_FLAG, so
     * pay returns before the payment finishes.
     */
    public void pay(final Activity activity) {
        final String payInfo = mPayInfo;
        System.out.println("payInfo:" + payInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 支付
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface PayCallBack {
        void onSuccess();

        void onFail(String msg);
    }
}
