/*
 * Handles the regit.do reply sent by UserManager.requestGuestRegister. A returned entry becomes
 * the guest Account, which setGuestAccount caches, types as guest and saves to file and
 * preferences; when the caller asked for user info, a getuserinfo.do request follows and its
 * callback finishes the login. With needUserInfo false nothing here notifies the listener, so the
 * result of the surrounding operation comes from whatever request runs alongside.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.Response;

import com.calvilio.callback.DelegatingResponseCallback;
import com.calvilio.user.sdk.bean.GuestRegisterEntry;

class GuestRegisterCallback extends DelegatingResponseCallback {
    private boolean needUserInfo = false;
    final UserManager manager;

    public GuestRegisterCallback(UserManager manager, boolean needUserInfo) {
        this.manager = manager;
        this.needUserInfo = needUserInfo;
    }

    public void handleResponse(Response<GuestRegisterEntry> response) {
        if (response != null && response.data != null) {
            GuestRegisterEntry entry = response.data;
            if (entry != null) {
                Account account = new Account();
                account.id = Integer.valueOf(entry.userId);
                account.token = entry.token;
                manager.setGuestAccount(account);
                // needUserInfo is true from autoLogin and loginGuestAccount, and false when a
                // guest is re-registered next to a third-party login or in
                // bindLoginAccountSuccess.
                if (needUserInfo) {
                    manager.requestUserInfo(account);
                }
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
        manager.notifyOperateFailure(response.code, response.message);
        handleResponseError(this.manager.context, response);

    }

    @Override
    public void onResponseSucceed(Object data) {
        handleResponse((Response) data);
    }
}
