/*
 * Runs a charge through a PaymentController by setting its public fields directly and posting
 * messages to its handler. processOrder wraps the caller's StatusJsonCallback in a TaskCallback
 * and creates a fresh controller. It validates the channel ID taken from payURL and the secret
 * from extInfo_4. It then checks the SIM operator, the parameter flag and the order ID length, in
 * that order. Each rejection stores a result code and posts message 9; only when every check
 * passes does it reset the controller's counters, attach the charge and order IDs and post message
 * 8.
 */
package com.calvilio.pay.tianyi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.quanotor.callback.TaskCallback;
import com.quanotor.payflow.PaymentController;
import com.quanotor.payment.PaymentInfo;
import com.quanotor.tyLocal.ui.ProgressDialogHelper;
import com.quanotor.tyLocal.ui.SubscriberIdHelper;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

import java.util.Calendar;
import java.util.TimeZone;

import org.android.util.common.LOG;

/**
 * 天翼空间
 */
public class TianYiZonePay implements IPay {

    /**
     * Replaced on every processOrder call, so only the most recent order's controller is held.
     */
    private PaymentController paymentController;

    public TianYiZonePay(){
    }

    /**
     * Each pass overwrites r, so the result is the last of the 30 draws: the product is truncated
     * below 999, giving a value from 0 to 998.
     */
    public int getR() {
        int r = 0;
        for (int i = 0; i < 30; i++) {
            r = (int) (Math.random() * 999);
        }
        return r;
    }

    /**
     * Returns whole seconds: the calendar's epoch milliseconds minus its zone and DST offsets,
     * divided by 1000 with truncation.
     */
    public long getUTCTime() {
        /* 取得本地时间：*/
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+08:00"));
        /* 取得时间偏移量：*/
        // utc偏移量（ms）
        final int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // 取得夏令时差（夏令时的总差值）
        final int dstOffset = cal.get(Calendar.DST_OFFSET);
        /*
         * 从本地时间里扣除这些差量，即可以取得UTC时间：
         * getTimeInMillis return utc time 输出毫秒时间long型
         * */
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        return cal.getTimeInMillis() / 1000;
    }

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
         processOrder(activity,order,callback);
    }

    @Override
    public void processOrder(final Activity activity, final Order order, final StatusJsonCallback<ChargeResult> callback) {

        // Status 0 reports success with a fixed message and a ChargeResult copied from the order.
        // Any other status fails with code 0 and the info text, which becomes "null" when info is
        // null.
        TaskCallback theCallback = new TaskCallback() {
            @Override
            public void execute(int status, String info) {
                if (status == 0) {
                    ChargeResult chargeResult = new ChargeResult();
                    chargeResult.userID = order.userID;
                    chargeResult.gameID = order.gameID;
                    chargeResult.orderID = order.orderID;
                    chargeResult.payType = order.payType;
                    chargeResult.amount = order.amount;
                    callback.onSuccess("短信发送成功",chargeResult);
                } else {
                    callback.onFail(0, ""+ info);
                }
            }
        };
        paymentController = new PaymentController(activity, theCallback);

        // 验证参数合法性
        if (!(TextUtils.isEmpty(order.payURL)) && TextUtils.isDigitsOnly(order.payURL)) {
            // 将参数存入控制器
            String apSecret = order.extInfo_4;
            // payURL doubles as the channel ID, so the enclosing check already requires it to be a
            // non-empty string of digits.
            String channelId = order.payURL;
            String appName = String.valueOf(activity.getApplication().getApplicationInfo()
                    .loadLabel(activity.getPackageManager()));
            String extInfo = order.extInfo_1;
            // paramsValid starts true here and is cleared only when the secret or channel check
            // fails; it is read again after the operator check.
            paymentController.paramsValid = true;
            boolean paramsOk = PaymentController.isValidSecret(apSecret);
            // A channel ID that fails checkLength with 4 marks the parameters bad when non-empty;
            // an empty one would be kept as an empty string.
            if (paramsOk && !PaymentController.checkLength(channelId, 4)) {
                if (!TextUtils.isEmpty(channelId)) {
                    paramsOk = false;
                } else {
                    channelId = "";
                }
            }
            // On bad parameters the method does not return: it records 1003, resets the controller
            // and carries on, and the failure is posted later by the paramsValid check.
            if (!paramsOk) {
                paymentController.paramsValid = false;
                paymentController.setResult(1003, "");
                paymentController.reset();
            } else {
                paymentController.apSecret = apSecret;
                paymentController.paymentInfo = PaymentInfo.create();
                paymentController.paymentInfo.apSecret = apSecret;
                paymentController.paymentInfo.appId = order.extInfo_3;
                paymentController.paymentInfo.channelId = channelId;
                paymentController.paymentInfo.imsi = SubscriberIdHelper.getSubscriberId(paymentController.context);
                paymentController.paymentInfo.timestamp = "" + System.currentTimeMillis();
                paymentController.extInfo = TextUtils.isEmpty(extInfo) ? "" : extInfo;
                paymentController.appName = appName;
            }
        } else {
            // 异常处理
            callback.onFail(0, String.format("环境配置(%s)不合法", order.payURL));
            // A missing or non-numeric payURL fails at once with code 0, before any handler
            // message is posted.
            return;
        }

        // Same hundredths conversion as a string: an amount of 1999 gives "19.99".
        String price = String.valueOf(order.amount / 100f);

        StringBuffer sb = new StringBuffer();
        sb.append("TIANYIZONE@[");

        // The secret is masked so the log line never carries the real value.
        sb.append("apSecret:").append("***");
        sb.append("appid:").append(order.extInfo_3);
        sb.append("channelId:").append(order.payURL);
        sb.append("chargeId_ci:").append(order.payInfo);
        sb.append("price:").append(price);
        LOG.d(sb.toString());

        // 开始计费
        String orderId = order.orderID;
        // Result 1003 with an empty message is set first as the default, so the paramsValid
        // failure path, which sets no result of its own, posts this one.
        paymentController.setResult(1003, "");
        paymentController.inProgress = false;
        String subscriberId = SubscriberIdHelper.getSubscriberId(paymentController.context);
        // 运营商：1 联通，2 移动，3 电信
        int operator = -1;
        // The operator is matched by substring anywhere in the subscriber ID, not only at its
        // start; an empty ID or no match leaves it at -1.
        if (!TextUtils.isEmpty(subscriberId) && (subscriberId.contains("46001") || subscriberId.contains("46006"))) {
            operator = 1;
        } else if (!TextUtils.isEmpty(subscriberId) && (subscriberId.contains("46003") || subscriberId.contains("46011") || subscriberId.contains("46005"))) {
            operator = 3;
        } else if (!TextUtils.isEmpty(subscriberId) && (subscriberId.contains("46000") || subscriberId.contains("46002") || subscriberId.contains("46007"))) {
            operator = 2;
        }
        // Only operator 3 may continue. This check runs before paramsValid, so a non-matching SIM
        // reports 1006 even when the parameters were also bad.
        if (3 != operator) {
            paymentController.inProgress = false;
            paymentController.setResult(1006, "非电信卡，不能计费。");
            PaymentController.sendMessage(paymentController.handler, paymentController.message, 9);
            return;
        }
        paymentController.userCanceled = false;
        if (!paymentController.paramsValid) {
            paymentController.inProgress = false;
            PaymentController.sendMessage(paymentController.handler, paymentController.message, 9);
            return;
        }
        // An order ID that fails checkLength with 16 is rejected unless it is empty, in which case
        // an empty ID is used for the charge.
        if (!PaymentController.checkLength(orderId, 16)) {
            if (!TextUtils.isEmpty(orderId)) {
                paymentController.inProgress = false;
                paymentController.setResult(1003, "订单号无效。");
                PaymentController.sendMessage(paymentController.handler, paymentController.message, 9);
                return;
            }
            orderId = "";
        }
        // Any existing dialog is dismissed before a new non-cancelable one replaces it on the
        // helper; it is not shown here.
        ProgressDialogHelper progressHelper = paymentController.progressHelper;
        progressHelper.dismiss();
        progressHelper.dialog = new ProgressDialog(progressHelper.context);
        progressHelper.dialog.setCanceledOnTouchOutside(false);
        progressHelper.dialog.setCancelable(false);
        progressHelper.dialog.setMessage("");
        // Price, product name, counters, status and the finished flag are set to starting values
        // before the charge message is posted.
        paymentController.price = price;
        paymentController.retryCount = 0;
        paymentController.productName = order.extInfo_2;
        paymentController.finished = false;
        paymentController.status = -1;
        paymentController.sendCount = 0;
        // paymentInfo is created only in the valid-parameters branch above; without it the charge
        // ends with result 1003 and message 9.
        if (paymentController.paymentInfo == null) {
            paymentController.setResult(1003, "");
            paymentController.inProgress = false;
            PaymentController.sendMessage(paymentController.handler, paymentController.message, 9);
        } else {
            paymentController.paymentInfo.chargeId = order.payInfo;
            paymentController.paymentInfo.orderId = orderId;
            paymentController.lastResponse = null;
            // Message 8 with an empty payload is posted only on this path, after every check has
            // passed.
            PaymentController.sendMessage(paymentController.handler, "", 8);
        }
    }
}
