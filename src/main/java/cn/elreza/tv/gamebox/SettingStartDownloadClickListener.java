/*
 * Starts the update download when the confirm button is clicked. Without a network it only shows a
 * toast. Otherwise, unless a download is already running, it sets the activity's downloading flag
 * and asks UpdateChecker to download into the updates path from RomPathManager. It then swaps the
 * screen to the progress layout with a cancel button.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.util.ToastUtils;

/**
 * <p/>
 * 确定按钮监听器--开始下载更新版本
 */
final class SettingStartDownloadClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    /* synthetic */SettingStartDownloadClickListener(SettingUpdateActivity activity, byte b) {
        this(activity);
    }

    SettingStartDownloadClickListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean available = NetWorkManager.getInstance().hasNetwork();
        if (!available) {
            ToastUtils.showToast(activity, R.string.ko_network_connect_fail);

            return;
        }

        // The flag stops a second click from starting another download while one runs; the cancel
        // listener's path and the download callbacks clear it again.
        if (!activity.downloading) {
            activity.downloading = true;
            UpdateChecker updateChecker = UpdateChecker.getInstance();
            int appId = KoCoreApplicationImpl.getInstance().getAppId();
            updateChecker.startDownload(activity, appId,
                    RomPathManager.getInstance(activity).getUpdatesPath(activity));
            activity.confirmButton.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.GONE);
            activity.contentText.setVisibility(View.GONE);
            activity.downloadHintText.setVisibility(View.VISIBLE);
            // The cancel button is relabelled because its listener, seeing downloading set, now
            // cancels the download instead of closing the screen.
            activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_download_cancel));
            activity.cancelButton.setVisibility(View.VISIBLE);
            // Posted 200 ms later, so the frame moves only after the newly shown cancel button has
            // had a chance to be laid out.
            activity.cancelButton.postDelayed(new StartDownloadFocusRunnable(this), 200);
            activity.showLoadingIndicatorSilently();
        }
    }
}
