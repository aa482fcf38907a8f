/*
 * Runs on the UI thread after a user-info change. It shows the cached account's nickname in the
 * account screen, then asks the activity to refresh the rest of the user info.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.user.BnetUserManager;

final class UserInfoRefreshTask implements Runnable {
    final SettingAccountUserInfoListener owner;

    UserInfoRefreshTask(SettingAccountUserInfoListener listener) {
        this.owner = listener;
    }

    public final void run() {
        new StringBuilder("mUserInfoListener").append(BnetUserManager.loadCachedAccount().getLoginUserNickName());
        this.owner.activity.nicknameView.setText(BnetUserManager.loadCachedAccount().getLoginUserNickName());
        this.owner.activity.refreshUserInfo();
    }
}
