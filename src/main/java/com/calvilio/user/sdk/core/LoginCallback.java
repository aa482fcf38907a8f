/*
 * Handles the login.do reply sent by UserManager.requestLogin. With data, the returned token
 * replaces the one in the Account passed in, the account is saved under its type, and
 * getuserinfo.do is requested; only that second reply reports the final result. Failures go to
 * notifyOperateFailure, then to the inherited error handlers.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.Response;

import com.calvilio.callback.DelegatingResponseCallback;

class LoginCallback extends DelegatingResponseCallback {
    private Account account;
    final UserManager manager;

    public LoginCallback(UserManager manager, Account account) {
        this.manager = manager;
        this.account = account;
    }

    public void handleResponse(Response<LoginResponseData> response) {
        if (response != null && response.data != null) {
            LoginResponseData result = response.data;
            // This is the same object requestLogin stored as loginAccount, so the new token shows
            // there as well.
            account.token = result.token;
            manager.saveAccount(account);
            manager.requestUserInfo(account);
        } else {

            manager.notifyOperateFailure(UserManager.LOGIN_ERROR, "LOGIN FAIL");
            if (response != null) {
                handleResponseError(this.manager.context, response);
            }
        }
    }

    @Override
    public void onRequestCancelled() {
        super.onRequestCancelled();
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        super.onRequestError(errorCode, errorMsg);

        manager.notifyOperateFailure(errorCode, errorMsg);
        handleRequestError(this.manager.context, errorCode, errorMsg);

    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);

        manager.notifyOperateFailure(response.code, response.message);
        handleResponseError(this.manager.context, response);

    }

    @Override
    public void onResponseSucceed(Object data) {
        handleResponse((Response) data);
    }
}
