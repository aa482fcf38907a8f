/*
 * When the user's info changes, puts the cached account's nickname into the lobby's nameText.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.user.BnetUserManager;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

final class LobbyUserInfoListener implements UserManager.OnUserInfoChangeListener {
    private WeakReference<KoLobbyActivity> activityRef;

    public LobbyUserInfoListener(KoLobbyActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onUserInfoChanged() {
        KoLobbyActivity activity = activityRef.get();
        // Skips the update when the activity has been collected or is already finishing, so a
        // closing screen's views are not touched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.nameText.setText(BnetUserManager.loadCachedAccount().getLoginUserNickName());
    }
}
