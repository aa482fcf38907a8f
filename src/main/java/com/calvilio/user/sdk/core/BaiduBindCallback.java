/*
 * Handles the reply to the baidubind.do request that UserManager.bindBaidu sends. A reply with
 * data becomes an Account carrying the guest user id sent in the request plus the returned token
 * and openId, and handleBaiduLogin types, saves and logs it in. Other outcomes go first to
 * notifyOperateFailure, which clears the logining flag and hands the code to the pending listener
 * once, then to the inherited error handlers.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.Response;

import com.calvilio.callback.DelegatingResponseCallback;

class BaiduBindCallback extends DelegatingResponseCallback {
    private int userId = 0;
    final UserManager manager;

    public BaiduBindCallback(UserManager manager, int userId) {
        this.manager = manager;
        this.userId = userId;
    }

    public void handleResponse(Response<BindResponseData> response) {
        if (response != null && response.data != null) {
            BindResponseData result = response.data;
            Account account = new Account();
            if (result != null) {
                account.id = userId;
                account.token = result.token;
                account.openId = result.openId;
            }
            if (account.id == userId) {
                this.manager.handleBaiduLogin(account);
                return;
            }
        }
        manager.notifyOperateFailure(UserManager.LOGIN_ERROR, "LOGIN FAIL");
        if (response != null) {
            handleResponseError(this.manager.context, response);
        }
    }

    @Override
    public void onRequestCancelled() {
        super.onRequestCancelled();
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        super.onRequestError(errorCode, errorMsg);
        this.manager.notifyOperateFailure(errorCode, errorMsg);
        handleRequestError(this.manager.context, errorCode, errorMsg);
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        // Code 32 (ERROR_CODE_WEIXIN_IS_BINDED) is passed on with the reply's raw JSON through
        // noticeOperateReuslt, so the listener receives the data and no error handler runs.
        if (response.code == UserManager.ERROR_CODE_WEIXIN_IS_BINDED) {
            this.manager.noticeOperateReuslt(response.code, response.message, response.dataJson);
        } else {
            this.manager.notifyOperateFailure(response.code, response.message);
            handleResponseError(this.manager.context, response);
        }
    }

    @Override
    public void onResponseSucceed(Object result) {
        handleResponse((Response) result);
    }
}
