package com.quanotor.payflow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quanotor.callback.TaskCallback;
import com.quanotor.payment.PaymentInfo;
import com.quanotor.tyLocal.ui.ProgressDialogHelper;

/**
 * Stand-in for the Tianyi zone SMS SDK's payment flow (the SDK and SMS can't be had). Message 8
 * sends the pay SMS: here it is never sent (status 1006), unless a test called setPaid(true).
 * Message 9 ends the flow and hands status and message to the TaskCallback.
 */
public class PaymentController {
    private static boolean paid;

    public boolean paramsValid;
    public boolean inProgress;
    public boolean userCanceled;
    public boolean finished;
    public String apSecret;
    public String extInfo;
    public String appName;
    public String price;
    public String productName;
    public PaymentInfo paymentInfo;
    public Context context;
    public Handler handler;
    public String message = "";
    public ProgressDialogHelper progressHelper;
    public int retryCount;
    public int status = -1;
    public int sendCount;
    public Object lastResponse;

    /** Test hook: pay SMS count as sent while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public PaymentController(Activity activity, final TaskCallback callback) {
        context = activity;
        progressHelper = new ProgressDialogHelper(activity);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 8) {
                    sendCount++;
                    if (paid) {
                        setResult(0, "短信发送成功");
                    } else {
                        setResult(1006, "短信发送失败");
                    }
                    PaymentController.sendMessage(handler, message, 9);
                } else if (msg.what == 9) {
                    finished = true;
                    inProgress = false;
                    progressHelper.dismiss();
                    callback.execute(status, message);
                }
            }
        };
    }

    public static boolean isValidSecret(String secret) {
        return !TextUtils.isEmpty(secret);
    }

    public static boolean checkLength(String value, int max) {
        return !TextUtils.isEmpty(value) && value.length() <= max;
    }

    public static void sendMessage(Handler handler, Object obj, int what) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public void setResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public void reset() {
        inProgress = false;
        paymentInfo = null;
    }
}
