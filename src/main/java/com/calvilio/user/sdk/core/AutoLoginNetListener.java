/*
 * On every network change, starts UserManager.autoLogin when the device is online, nobody is
 * logged in and no operation result listener is pending.
 */
package com.calvilio.user.sdk.core;

import cn.elreza.ko.net.NetWorkManager;

class AutoLoginNetListener implements NetWorkManager.INetWorkChangeListener {
    final UserManager manager;

    AutoLoginNetListener(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNetWorkChanged(int netWorkState) {
        if (NetWorkManager.getInstance().hasNetwork() && !manager.isLogin() && this.manager.operateResultListener == null) {
            manager.autoLogin(null);
        }
    }
}
