/*
 * Ends a payment activity: shows a toast, sets the activity result, broadcasts the outcome under
 * action com.calvilio.currency.pay.result, then finishes; also holds small order helpers.
 */
package com.calvilio.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.ChargeResult;

import java.text.NumberFormat;

public class PayUtil {

    /**
     * A null error becomes an empty string. The outcome goes out twice: as RESULT_CANCELED on the
     * activity's own intent and as a broadcast with RESULT_CODE -1, both carrying the error under
     * ChargeOrderResult.
     */
    public static void exitOnPayFailed(Activity activity, String error) {
        error = error != null ? error : "";
        String msg = "支付失败：" + error;
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent().putExtra("ChargeOrderResult", error));
        Intent intent = new Intent();
        intent.setAction("com.calvilio.currency.pay.result");
        intent.putExtra("RESULT_CODE", -1);
        intent.putExtra("ChargeOrderResult", error);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    /**
     * On success the same two channels carry RESULT_OK and RESULT_CODE 0 with the result as JSON;
     * a null result goes to the failure path instead.
     */
    public static void exitOnPaySuccess(Activity activity, ChargeResult chargeResult) {
        if (chargeResult != null) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("ChargeOrderResult", chargeResult.toJson()));
            Intent intent = new Intent();
            intent.setAction("com.calvilio.currency.pay.result");
            intent.putExtra("RESULT_CODE", 0);
            intent.putExtra("ChargeOrderResult", chargeResult.toJson());
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            exitOnPayFailed(activity, String.format("支付完成时发生异常[订单 ]"));
        }
    }

    /**
     * At most two fraction digits, no trailing zeros, separators from the default locale: 1.5f
     * gives "1.5".
     */
    public static String formatFloat(float value) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format(value);
    }

    /**
     * Returns an empty string when the order is usable and an error message otherwise; only null
     * is checked.
     */
    public static String isChargeOrderValid(ChargeOrder chargeOrder) {
        if (chargeOrder == null) {
            return "充值订单为空";
        } else {
            return "";
        }
    }


}
