/*
 * Receives update-check and download events for the update screen and drives its UI through the
 * activity's package-visible fields. The activity is held weakly, and each handler that touches it
 * first checks that it has not been collected. Progress events switch to the progress layout once
 * and then update the bar and hint text. Failure and cancel restore the confirm/cancel layout and
 * clear the downloading flag. Finish either copies the file to the plugin dex path or starts APK
 * installation, and focus moves are posted with a delay through small Runnables.
 */
package cn.elreza.tv.gamebox;

import android.text.TextUtils;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.support.update.UpdateInfo;
import cn.elreza.ko.support.update.UpdateListener;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

final class SettingUpdateDownloadCallback implements UpdateListener {

    /**
     * 进行操作的Activity上下文应该是SettingUpdateActivity.这里使用WeakReference作为弱引用
     */
    private WeakReference<SettingUpdateActivity> activityRef;

    /*
     *SettingUpdateDownloadCallback构造函数
     */
    public SettingUpdateDownloadCallback(SettingUpdateActivity activityContext) {
        // A weak reference lets the activity be collected while the download continues; after
        // that, the callbacks below return without doing anything.
        activityRef = new WeakReference<>(activityContext);
    }

    @Override
    public void onCheckSuccess(final boolean hasNewVersion, UpdateInfo updateInfo) {
        // Only logs the result; a successful check changes nothing on screen here.
        SettingUpdateActivity.logger.d("onCheckSuccess " + hasNewVersion + " " + updateInfo);
    }

    @Override
    public void onCheckFail(String errorMsg) {
        SettingUpdateActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The format string takes errorMsg as its only argument. The screen is then finished, so a
        // failed check never leaves it open.
        ToastUtils.showToast(activity,
                String.format(activity.getString(R.string.ko_setting_update_checking_fail), errorMsg));

        activity.finish();
    }

    @Override
    public void onDownloadFail(int errCode, String errorMsg) {
        SettingUpdateActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Hides the loading indicator that the start-download click shows silently.
        activity.hideLoading();
        ToastUtils.showToast(activity,
                String.format(activity.getString(R.string.ko_setting_update_downloading_fail), errorMsg));
        // Cleared so the next confirm click can start a new download, and the cancel button closes
        // the screen again.
        activity.downloading = false;
        activity.installButton.setVisibility(View.GONE);
        activity.finishButton.setVisibility(View.GONE);
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_cancel));
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        // The bar and the hint are reset to 0 so a retry starts from empty. The hint is formatted
        // with 0 while it is hidden.
        activity.downloadProgressBar.setProgress(0);
        activity.titleText.setVisibility(View.VISIBLE);
        activity.contentText.setVisibility(View.VISIBLE);
        activity.downloadHintText.setVisibility(View.GONE);
        activity.downloadHintText.setText(String.format(activity.getString(R.string.ko_setting_update_downloading_hint), 0));
        // Delayed 200 ms so the confirm button, just made visible, can take focus.
        activity.confirmButton.postDelayed(new DownloadButtonFocusRunnable(this, activity), 200);
    }

    @Override
    public void onDownloadCancel() {
        SettingUpdateActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Same reset as onDownloadFail but with a cancel toast. Unlike the failure path, it leaves
        // finishButton's visibility unchanged.
        activity.hideLoading();
        ToastUtils.showToast(activity,
                activity.getString(R.string.ko_setting_update_download_cancel_tips));

        activity.downloading = false;
        activity.installButton.setVisibility(View.GONE);
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_cancel));
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.progressLayout.setVisibility(View.GONE);
        activity.downloadProgressBar.setProgress(0);
        activity.titleText.setVisibility(View.VISIBLE);
        activity.contentText.setVisibility(View.VISIBLE);
        activity.downloadHintText.setVisibility(View.GONE);
        activity.downloadHintText.setText(String.format(activity.getString(R.string.ko_setting_update_downloading_hint), 0));
        activity.confirmButton.postDelayed(new DownloadButtonRefocusRunnable(this, activity), 200);
    }

    @Override
    public void onDownloadFinish(String localPath) {
        final SettingUpdateActivity activity = activityRef.get();
        if (activity != null) {
            // Cleared before the branch, so it holds for both plugin and APK outcomes.
            activity.downloading = false;
            SettingUpdateActivity.logger.d("AppUtils.IS_APP_AS_PLUGIN  " + AppUtils.IS_APP_AS_PLUGIN);
            // In plugin mode, the downloaded file replaces the file at the plugin dex path instead
            // of being installed as an APK.
            if (AppUtils.IS_APP_AS_PLUGIN) {
                String dexPath = AppUtils.getAppAsPluginPath(activity);
                // An empty path or the literal no_dex_path skips the copy and the finish panel.
                // Only the common hiding after the branch still runs.
                if (!TextUtils.isEmpty(dexPath) && !dexPath.equals("no_dex_path")) {
                    File dexFile = new File(dexPath);
                    if (dexFile.exists()) {
                        // The old file is removed before the asynchronous copy starts writing to
                        // the same path.
                        dexFile.delete();
                    }
                    // 异步方式复制文件到dex
                    new FileCopyTask(Objects.requireNonNull(activity), (byte) 0).execute(new String[] { localPath, dexPath });
                    // The finish panel appears at once; nothing here waits for FileCopyTask to
                    // complete.
                    activity.finishButton.setVisibility(View.VISIBLE);
                    activity.downloadHintText.setVisibility(View.VISIBLE);
                    activity.downloadHintText.setText(activity.getString(R.string.ko_setting_update_download_finish_tips));
                    activity.titleText.setVisibility(View.GONE);
                    activity.contentText.setVisibility(View.GONE);
                    activity.finishButton.postDelayed(new SecondPanelFocusRunnable(this, activity), 200);
                }
            } else {
                // 安装新版本app
                ApkUtils.install(activity, localPath);
                // Installation starts immediately. The install button is also shown so
                // SettingInstallClickListener can start it again from the cached path.
                activity.downloadHintText.setVisibility(View.GONE);
                activity.installButton.setVisibility(View.VISIBLE);
                activity.titleText.setVisibility(View.VISIBLE);
                activity.contentText.setVisibility(View.VISIBLE);
                activity.installButton.postDelayed(new PanelFocusRunnable(this, activity), 400);
            }

            // Runs for both branches: confirm and cancel are hidden, and the bar is set to 100
            // before its layout is hidden.
            activity.confirmButton.setVisibility(View.GONE);
            activity.cancelButton.setVisibility(View.GONE);
            activity.downloadProgressBar.setProgress(100);
            activity.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloading(long totalSize, long currentSize) {
        SettingUpdateActivity.logger.d("onDownloading(" + totalSize + ", " + currentSize + ")");
        SettingUpdateActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Called on every progress event. The layout switch below runs only while the progress
        // layout is hidden, so later events don't repeat it or post more focus moves.
        activity.hideLoading();
        if (activity.progressLayout.getVisibility() != View.VISIBLE) {
            activity.confirmButton.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.GONE);
            activity.contentText.setVisibility(View.GONE);
            activity.downloadHintText.setVisibility(View.VISIBLE);
            activity.cancelButton.setText(activity.getString(R.string.ko_setting_update_download_cancel));
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.cancelButton.postDelayed(new ButtonFocusRunnable(this, activity), 200);
        }

        // A non-positive totalSize skips the update, since the percentage below would divide by
        // it.
        if (totalSize > 0) {
            // Truncated percentage: 3,500,000 of 7,000,000 bytes gives 0.5 × 100 = 50, and 1 of 3
            // gives 33.
            int progress = (int) ((float) currentSize * 1.0f / totalSize * 100f);
            activity.downloadProgressBar.setProgress(progress);
            activity.downloadHintText.setText(String.format(
                    activity.getString(R.string.ko_setting_update_downloading_hint), progress));
        }
    }
}
