/*
 * Handles the getuserinfo.do reply that ends every login path. With data, the entry is stamped
 * with the account's id, token and type, marked as the current user and stored through
 * setUserInfo, which calls the user-info listeners; any failure stores null instead. Since isLogin
 * checks the token of the stored entry, this callback decides whether the manager counts as logged
 * in.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.type.KOInteger;

import com.calvilio.callback.DelegatingResponseCallback;
import com.calvilio.user.sdk.bean.UserInfoEntry;

class RequestUserInfoCallback extends DelegatingResponseCallback {

    private Account account;
    final UserManager manager;

    public RequestUserInfoCallback(UserManager manager, Account account) {
        this.manager = manager;
        this.account = account;
    }

    public void handleResponse(Response<UserInfoEntry> response) {
        if (response != null && response.data != null) {
            UserInfoEntry user = response.data;

            user.isMe = true;
            user.userID = new KOInteger(account.id);
            user.token = account.token;
            user.type = account.type;
            manager.setUserInfo(user);
            // Success is reported through notifyOperateFailure with LOGIN_SUCCESS (0) as the code,
            // which clears logining and calls the pending listener once.
            manager.notifyOperateFailure(UserManager.LOGIN_SUCCESS, response.message);
        } else {
            // Clearing the entry also empties the token, so isLogin turns false.
            manager.setUserInfo(null);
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
        manager.setUserInfo(null);
        manager.notifyOperateFailure(errorCode, errorMsg);
        handleRequestError(this.manager.context, errorCode, errorMsg);
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        manager.setUserInfo(null);
        manager.notifyOperateFailure(response.code, response.message);
        handleResponseError(this.manager.context, response);
    }

    @Override
    public void onResponseSucceed(Object data) {
        handleResponse((Response) data);
    }
}
