package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK (the SDK and the WeChat app can't be had): no WeChat app is
 * installed, so sendReq fails, and a pay response handed to the entry screen is a user cancel,
 * unless a test calls setPaid(true).
 */
public class WXAPIFactory {
    private static boolean paid;

    /** Test hook: WeChat takes requests and reports payments as done while set. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return paid;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                handler.onResp(paid ? new BaseResp(5, BaseResp.ErrCode.ERR_OK, null)
                        : new BaseResp(5, BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消"));
                return true;
            }
        };
    }
}
