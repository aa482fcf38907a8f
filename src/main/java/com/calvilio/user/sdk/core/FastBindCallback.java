/*
 * Handles the fastubind.do reply for UserManager.fastBindWeixin. With data, it builds an Account
 * from the guest user id sent in the request and the returned token and openId, and
 * handleWeixinLogin types it, saves it and sends login.do. Every failure, including a reply with
 * no data, reaches notifyOperateFailure before the inherited error handler runs, so the pending
 * listener is called once and then cleared.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.Response;

import com.calvilio.callback.DelegatingResponseCallback;

class FastBindCallback extends DelegatingResponseCallback {
    private int userId = 0;
    final UserManager manager;

    public FastBindCallback(UserManager manager, int userId) {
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
                this.manager.handleWeixinLogin(account);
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
        // Unlike the other bind callbacks, no response code gets special handling here; code 32 is
        // reported as a plain failure.
        this.manager.notifyOperateFailure(response.code, response.message);
        handleResponseError(this.manager.context, response);
    }

    @Override
    public void onResponseSucceed(Object result) {
        handleResponse((Response) result);
    }
}
