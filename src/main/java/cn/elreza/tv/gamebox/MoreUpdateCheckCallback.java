/*
 * Receives the result of an update check started from SettingMoreActivity, holding the activity
 * weakly so a result arriving after the screen is gone is ignored. Success and failure both clear
 * isCheckingUpdate, which MoreUpdateClickListener sets to block repeated checks. Both also
 * unregister the activity's updateListener from UpdateChecker. The download callbacks have empty
 * bodies.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.support.update.UpdateListener;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class MoreUpdateCheckCallback implements UpdateListener {
    private WeakReference<SettingMoreActivity> activityRef;

    public MoreUpdateCheckCallback(SettingMoreActivity settingMoreActivity) {
        this.activityRef = new WeakReference<>(settingMoreActivity);
    }

    public final void onDownloadFinish(String str) {
    }

    public final void onDownloadCancel() {
    }

    public final void onDownloadFail(int i, String str) {
    }

    /**
     * When hasUpdate is true, the update screen opens only if updateInfo is non-null; a null info shows
     * nothing. When hasUpdate is false, the app is reported as already up to date.
     */
    public final void onCheckSuccess(boolean hasUpdate, UpdateInfo updateInfo) {
        // If the activity has already been collected, nothing runs here, including the reset of
        // isCheckingUpdate and the listener removal.
        SettingMoreActivity settingMoreActivity = this.activityRef.get();
        if (settingMoreActivity != null) {
            settingMoreActivity.isCheckingUpdate = false;
            if (hasUpdate) {
                if (updateInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(settingMoreActivity, SettingUpdateActivity.class);
                    intent.putExtra(SettingUpdateActivity.extraResponse, updateInfo);
                    settingMoreActivity.startActivityWithBlur(intent);
                }
            } else {
                ToastUtils.showToast(settingMoreActivity, settingMoreActivity.getString(R.string.ko_setting_update_is_latest));
            }
            // Unregistering after handling the result means a later check needs the listener added
            // again.
            UpdateChecker.getInstance().removeListener(settingMoreActivity.updateListener);
        }
    }

    public final void onCheckFail(String reason) {
        SettingMoreActivity settingMoreActivity = this.activityRef.get();
        if (settingMoreActivity != null) {
            settingMoreActivity.isCheckingUpdate = false;
            // The reason fills the placeholder of the ko_setting_update_checking_fail format
            // string.
            ToastUtils.showToast(settingMoreActivity, String.format(settingMoreActivity.getString(R.string.ko_setting_update_checking_fail), new Object[]{reason}));
            UpdateChecker.getInstance().removeListener(settingMoreActivity.updateListener);
        }
    }

    public final void onDownloading(long j, long j2) {
    }
}
