/*
 * Download listener for one resource URL on LobbyResLoadActivity. It ignores null tasks and tasks
 * for other URLs. Status 2 ends the download: a progress above -1 counts as success and moves on
 * to requestBattlePlayers. Otherwise the progress value is logged as the error code, a toast is
 * shown and the screen closes. Every other status reports the progress as loading step 1.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class ResDownloadListener implements DownloadManager.IDownloadListener {

    private String taskUrl;
    private WeakReference<LobbyResLoadActivity> activityRef;

    public ResDownloadListener(LobbyResLoadActivity activity, final String taskUrl) {
        this.activityRef = new WeakReference<LobbyResLoadActivity>(activity);
        this.taskUrl = taskUrl;
    }

    @Override
    public void changeStatus(DownloadManager.Task task) {
        if (task != null && taskUrl.equals(task.url)) {
            LobbyResLoadActivity activity = activityRef.get();
            if (activity != null) {
                if (task.status == 2) {
                    // progress doubles as the result when status is 2. For example, 100.0 passes,
                    // while -1.0 or lower is a failure.
                    if (task.progress > -1.0f) {
                        activity.requestBattlePlayers();
                    } else {
                        LobbyResLoadActivity.LOG.ee("ResDownloadListener download fail ,errorCode: %s !", task.progress);
                        LobbyResLoadActivity.LOG.rr("ResDownloadListener download fail ,errorCode: %s !", task.progress);
                        ToastUtils.showToast(activity, R.string.ko_loading_failed_retry_tips);
                        activity.finish();
                    }
                } else {
                    // Reported as step 1 of the loading progress.
                    activity.updateLoadingProgress(1, task.progress);
                }
            }
        }
    }
}
