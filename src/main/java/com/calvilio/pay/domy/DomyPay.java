/*
 * Handles the Domy channel through Android intents rather than an in-process SDK. login asks a
 * content provider whether a user is signed in and either logs the account or opens a login screen
 * for a result; processOrder, also reached from onOrderCreate, sends the order to the cash-pay
 * activity by action. Both only start activities, so outcomes come back through the calling
 * activity's onActivityResult, under request code 10001 for login and 6 for payment, and the
 * callback is never invoked here.
 */
package com.calvilio.pay.domy;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.Order;
import com.calvilio.pay.IPay;

import java.util.Locale;

public class DomyPay implements IPay {
    public static final int REQUEST_PAY_CASH_CODE = 6;
    /**
     * Sent unchanged as the chargingDuration extra with every order.
     */
    public static final int CHARGING_DURATION = -1; //计费时长
    private static final int HIVEVIEW_REQUEST_CODE = 10001;
    private static final Logger LOG = Logger.getLogger(DomyPay.class);
    private static final String LOGIN_STATE = "loginState";
    private static final String USER_ACCONUT = "userAccount";
    private static final String ID = "id";


    public static void login(Activity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = Uri.parse("content://HiveViewCloudUserAuthorities/TABLE_USER_INFO");
        Bundle bundle = contentResolver.call(uri, "METHOD_CHECK_LOGIN", null, null);
        String mLoginState = null;
        if (bundle != null) {
            mLoginState = bundle.getString(LOGIN_STATE);
        }
        // Only the exact state string "login" counts as signed in; a null bundle or a missing
        // state leads to the login screen.
        if (!TextUtils.isEmpty(mLoginState) && mLoginState.equals("login")) {
            bundle = contentResolver.call(uri, "METHOD_GET_USERINFO", null, null);
            String mUserAccount = bundle.getString(USER_ACCONUT);
            String mUserId = bundle.getString(ID);
            LOG.dd("mUserAccount:%s, UserId:%s ", mUserAccount, mUserId);
        } else {
            Intent mIntent = new Intent();
            mIntent.setAction("com.hiveview.cloudscreen.user.HOME");
            mIntent.putExtra("fromOtherApk", activity.getPackageName());
            activity.startActivityForResult(mIntent, HIVEVIEW_REQUEST_CODE);
        }
    }

    @Override
    public void onOrderCreate(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        processOrder(activity, order, callback);
    }

    @Override
    public void processOrder(Activity activity, Order order, StatusJsonCallback<ChargeResult> callback) {
        // realAmount in fen becomes two-decimal yuan text, e.g. 250 gives "2.50", always using
        // a dot as the decimal separator.
        String realAmount = String.format(Locale.US, "%.2f", order.realAmount / 100f);
        Intent intent = new Intent();
        // The target activity is chosen implicitly by this action and the DEFAULT category, so
        // without an installed activity matching them startActivityForResult throws
        // ActivityNotFoundException.
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setAction("com.hiveview.pay.cashpay");
        // The generic order fields map to this channel's names: extInfo_1 is the product name,
        // extInfo_2 the charging name, extInfo_4 the partner ID, extInfo_3 the token, and
        // callbackInfo becomes appendAttr.
        intent.putExtra("cashAmt", realAmount);
        intent.putExtra("productName", order.extInfo_1);
        intent.putExtra("chargingName", order.extInfo_2);
        intent.putExtra("chargingDuration", CHARGING_DURATION);
        intent.putExtra("partnerId", order.extInfo_4);
        intent.putExtra("appendAttr", order.callbackInfo);
        intent.putExtra("token", order.extInfo_3);
        intent.putExtra("packageName", activity.getPackageName());
        LOG.dd("pActivity:%s", activity.getClass());
        // REQUEST_PAY_CASH_CODE equals ActivityPayRequestCode.DOMY_CODE, both 6.
        activity.startActivityForResult(intent, REQUEST_PAY_CASH_CODE);
    }
}
