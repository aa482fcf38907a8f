/*
 * Handles the cancel button on the update screen. While a download runs, it stops the download
 * through UpdateChecker and reports the cancel to the activity's download listener; otherwise it
 * closes the screen.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.support.update.UpdateChecker;

/**
 * <p/>
 * <p/>
 * 取消按钮监听器
 */
final class SettingCancelClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    /* synthetic */SettingCancelClickListener(SettingUpdateActivity settingUpdateActivity, byte b) {
        this(settingUpdateActivity);
    }

    SettingCancelClickListener(SettingUpdateActivity settingUpdateActivity) {
        this.activity = settingUpdateActivity;
    }

    @Override
    public final void onClick(View v) {
        // downloading is set by the start-download click and cleared by the download callbacks, so
        // the same button either cancels or closes.
        if (activity.downloading) {
            UpdateChecker.getInstance().cancelDownload();
            activity.downloadListener.onDownloadCancel();
        } else {
            activity.finish();
        }
    }
}
