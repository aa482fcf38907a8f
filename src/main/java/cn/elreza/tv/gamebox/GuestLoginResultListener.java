/*
 * Receives the guest-login result. If the activity is still alive, it refreshes the account,
 * clears the activity's reference to this listener, hides loading, cancels the pending message 1
 * and sets result 4098. resultCode and errorCode are never read, so success and failure take the
 * same path. The three-argument callback does nothing.
 */
package cn.elreza.tv.gamebox;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

final class GuestLoginResultListener implements UserManager.OnAccountOperateResultListener {
    private SettingAccountActivity activity;
    WeakReference<SettingAccountActivity> activityRef;

    public GuestLoginResultListener(SettingAccountActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public final void onAccountOperateResult(int resultCode, String errorCode) {
        this.activity = this.activityRef.get();
        if (this.activity != null) {
            this.activity.refreshAccount();
            this.activity.accountHelper = null;
            this.activity.hideLoading();
            this.activity.handler.removeMessages(1);
            this.activity.setResult(4098);
        }
    }

    public final void onAccountOperateResult(int resultCode, String errorCode, String message) {
    }
}
