package com.calvilio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.user.sdk.core.UserManager;

import java.util.concurrent.Callable;

/**
 * Test support for part pay: the stand-in servers on a clean state, the device ids and the account key a device
 * would have, and a user manager set up the way KoCoreApplicationImpl.initBnet sets it up.
 */
public final class PayFixture {

    /** The result an OnAccountOperateResultListener got; code stays null until it is called. */
    public static final class Result implements UserManager.OnAccountOperateResultListener {
        public Integer code;
        public String msg;

        @Override
        public void onAccountOperateResult(int resultCode, String message) {
            code = resultCode;
            msg = message;
        }

        @Override
        public void onAccountOperateResult(int resultCode, String message, String data) {
            onAccountOperateResult(resultCode, message);
        }
    }

    /** What the currency SDK told the game that bought: charged once paid, failed with its code otherwise. */
    public static final class Purchase extends StatusJsonCallback<ChargeResult> {
        public ChargeResult charged;
        public Integer failed;

        @Override
        public void onSuccess(String raw, ChargeResult result) {
            charged = result;
        }

        @Override
        public void onFail(int code, String msg) {
            failed = code;
        }
    }

    /** A game (100011) buying 600 coins through the currency SDK with the given pay type. */
    public static Purchase buyCoins(Activity game, BnetUserManager user, int payType, String openOrderID) {
        ChargeOrder charge = new ChargeOrder();
        charge.userID = user.getLoginUserId();
        charge.token = user.getLoginUserToken();
        charge.gameID = 100011;
        charge.amount = 600;
        charge.payType = payType;
        charge.subject = "coins";
        charge.desciption = "600 coins";
        charge.openOrderID = openOrderID;
        Purchase purchase = new Purchase();
        CalviLioCurrency.getInstance().pay(game, charge, purchase);
        return purchase;
    }

    public static void servers(Context context) {
        LoopbackServer.reset();
        PayServers.install();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        EncryptUtils.setDesKey("pay-test-key");
        NetWorkManager.getInstance().init(context);
    }

    /** A fresh manager (as after a new start of the app), set up as KoCoreApplicationImpl.initBnet does. */
    public static BnetUserManager newManager(Context context) {
        UserManager.mInstance = null;
        BnetUserManager manager = BnetUserManager.getInstance();
        manager.init(context, ServerConfigsManager.getServerConfigs().userServer, UserManager.LOGIN_ACCOUNT_TYPE_WEIXIN,
                "Default", 14, -1);
        return manager;
    }

    /** A logged-in guest. */
    public static BnetUserManager guest(Context context) throws Exception {
        BnetUserManager manager = newManager(context);
        Result result = new Result();
        manager.autoLogin(result);
        waitFor(() -> result.code != null);
        if (result.code != 0) {
            throw new AssertionError("guest login failed: " + result.code + " " + result.msg);
        }
        return manager;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
