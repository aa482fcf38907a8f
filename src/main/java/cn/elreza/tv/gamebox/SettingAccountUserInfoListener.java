/*
 * When the user manager reports changed user info, this posts a UserInfoRefreshTask to the account
 * activity's UI thread. The view updates then run there, whatever thread sends the callback.
 */
package cn.elreza.tv.gamebox;

import com.calvilio.user.sdk.core.UserManager;

final class SettingAccountUserInfoListener implements UserManager.OnUserInfoChangeListener {
    final SettingAccountActivity activity;

    SettingAccountUserInfoListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    public final void onUserInfoChanged() {
        this.activity.runOnUiThread(new UserInfoRefreshTask(this));
    }
}
