/*
 * Handles the install button on the update screen, reading the cached update for the app id from
 * UpdateChecker. When the activity's onGameEvent check on its updateInfo returns true, it installs
 * the cached APK if a local path is recorded. When the check returns false, it dismisses the
 * update dialog if shown and starts a download instead.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.util.ApkUtils;

final class UpdateInstallClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    UpdateInstallClickListener(SettingUpdateActivity settingUpdateActivity) {
        this.activity = settingUpdateActivity;
    }

    public final void onClick(View view) {
        UpdateInfo cachedUpdate = UpdateChecker.getInstance().getCachedUpdate(this.activity, KoCoreApplicationImpl.getInstance().getAppId());
        if (this.activity.onGameEvent(this.activity.updateInfo)) {
            // A null or empty localPath makes the click do nothing on this branch.
            if (!TextUtils.isEmpty(cachedUpdate.localPath)) {
                ApkUtils.install(this.activity, cachedUpdate.localPath);
                return;
            }
            return;
        }
        // dismiss is called only while the dialog is both added and resumed; otherwise the dialog
        // is left as it is and the download still starts.
        if (this.activity.updateDialog != null && this.activity.updateDialog.isAdded() && this.activity.updateDialog.isResumed()) {
            this.activity.updateDialog.dismiss();
        }
        this.activity.startDownload();
        // downloading is set again after the download has been started.
        this.activity.downloading = true;
    }
}
