/*
 * Handles the third_oauth_bind.do reply sent by UserManager.bindThirdParty. The reply's userid,
 * token and openId plus the bindType given to the constructor form an Account; when its id equals
 * the guest id sent in the request, handleQqLogin saves it, replaces or clears the older stored
 * accounts and sends login.do. Any other id, or a reply without data, is reported as LOGIN_ERROR
 * through notifyOperateFailure before the inherited error handler runs.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.Response;

import com.calvilio.callback.DelegatingResponseCallback;

class ThirdPartyBindCallback extends DelegatingResponseCallback {
    private int userId;
    private int bindType = 0;
    final UserManager manager;

    public ThirdPartyBindCallback(UserManager manager, int bindType, int userId) {
        this.manager = manager;
        this.bindType = bindType;
        this.userId = userId;
    }

    public void handleResponse(Response<BindResponseData> response) {
        if (response != null && response.data != null) {
            BindResponseData result = response.data;
            Account account = new Account();
            if (result != null) {
                // Integer.parseInt needs userid as decimal text, so "1024" gives 1024; a null or
                // non-numeric value throws NumberFormatException.
                account.id = Integer.parseInt(result.userId);
                account.token = result.token;
                account.openId = result.openId;
                account.type = bindType;
            }
            // Example: the request sent guest id 1024; a reply with userid 1024 logs in, while one
            // with 2048 falls through to LOGIN_ERROR.
            if (account.id == userId) {
                manager.handleQqLogin(account);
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

        manager.notifyOperateFailure(errorCode, errorMsg);
        handleRequestError(this.manager.context, errorCode, errorMsg);
    }

    @Override
    public void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        // Already bound: the existing account from the reply is logged in instead of failing.
        // Without data, the failure is reported.
        if (response.code == UserManager.ERROR_CODE_WEIXIN_IS_BINDED && response.data != null) {
            // This branch skips the id check, so whatever account the reply names is logged in,
            // typed with bindType.
            BindResponseData result = (BindResponseData) response.data;
            Account account = new Account();
            if (result != null) {
                account.id = Integer.parseInt(result.userId);
                account.token = result.token;
                account.openId = result.openId;
                account.type = bindType;
            }
            manager.handleQqLogin(account);
        } else {
            manager.notifyOperateFailure(response.code, response.message);
            handleResponseError(this.manager.context, response);
        }
    }

    @Override
    public void onResponseSucceed(Object result) {
        handleResponse((Response) result);
    }
}
