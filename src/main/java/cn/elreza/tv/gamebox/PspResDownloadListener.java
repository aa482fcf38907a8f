package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Download of a PSP game's resource pack: progress is loading step 1; when done the guide image is loaded, on failure
 * a toast is shown and the screen closes.
 */
final class PspResDownloadListener implements DownloadManager.IDownloadListener {
    private final String taskUrl;
    private final WeakReference<PspResLoadActivity> activityRef;

    PspResDownloadListener(PspResLoadActivity activity, String taskUrl) {
        this.activityRef = new WeakReference<PspResLoadActivity>(activity);
        this.taskUrl = taskUrl;
    }

    @Override
    public void changeStatus(DownloadManager.Task task) {
        if (task != null && taskUrl.equals(task.url)) {
            PspResLoadActivity activity = activityRef.get();
            if (activity != null) {
                if (task.status == 2) {
                    if (task.progress > -1.0f) {
                        activity.loadGuideImage();
                    } else {
                        PspResLoadActivity.logger.ee("ResDownloadListener2 download fail ,errorCode: %s !", task.progress);
                        ToastUtils.showToast(activity, R.string.ko_loading_failed_retry_tips);
                        activity.finish();
                    }
                } else {
                    activity.updateProgress(1, task.progress);
                }
            }
        }
    }
}
