/*
 * Holds the account screen weakly and handles message 1 by hiding the loading indicator.
 * GuestLoginClickListener posts that message 5000 ms after it starts a login, so loading still
 * ends if no result arrives. Other codes are ignored, and every message is ignored once the
 * activity is gone.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AccountHandler extends Handler {
    private SettingAccountActivity activity;
    WeakReference<SettingAccountActivity> activityRef;

    public AccountHandler(SettingAccountActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity = this.activityRef.get();
        if (this.activity != null) {
            switch (msg.what) {
                case 1:
                    this.activity.hideLoading();
                    return;
                default:
                    return;
            }
        }
    }
}
