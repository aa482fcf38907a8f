/*
 * When the user SDK reports changed user info, posts a NicknameUpdateRunnable to the activity's UI
 * thread, so the label updates there whatever thread delivers the callback.
 */
package cn.elreza.tv.gamebox;

import com.calvilio.user.sdk.core.UserManager;

final class UserInfoChangeListener implements UserManager.OnUserInfoChangeListener {
    
    final IndividualCenterActivity activity;
    
    UserInfoChangeListener(IndividualCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfoChanged() {
        this.activity.runOnUiThread(new NicknameUpdateRunnable(this));
    }
}
