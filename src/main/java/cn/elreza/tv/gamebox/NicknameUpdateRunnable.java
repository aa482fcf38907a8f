/*
 * Sets the individual-center activity's user-name text to the cached account's nickname; because
 * it touches a view, it must run on the UI thread.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.user.BnetUserManager;

final class NicknameUpdateRunnable implements Runnable {
    
    final UserInfoChangeListener listener;
    
    NicknameUpdateRunnable(UserInfoChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.userNameText.setText(BnetUserManager.loadCachedAccount().getLoginUserNickName());
    }
}
