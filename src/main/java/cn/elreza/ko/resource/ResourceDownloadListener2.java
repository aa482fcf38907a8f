/*
 * Receives progress for the resource zip download and forwards it to ResourceLoader's static
 * listener as type 1. Once the task reaches status 2, it detaches itself from DownloadManager and
 * either starts unzipping into ResourceLoader.resourceDir or ends the load as failed. It keeps no
 * state of its own beyond the context, reading and clearing ResourceLoader's static listener,
 * resourceDir and downloading fields.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.DownloadManager.IDownloadListener;
import cn.elreza.ko.download.DownloadManager.Task;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 资源下载完成回调类
 */
final class ResourceDownloadListener2 implements IDownloadListener {
    /**
     * Weak, so contextRef.get() may already return null by the time status 2 arrives.
     */
    private WeakReference<Context> contextRef;

    public ResourceDownloadListener2(Context context) {
        contextRef = new WeakReference(context);
    }

    @Override
    public final void changeStatus(Task task) {
        new StringBuilder("Resource downloading: ").append(task.progress).append(", status = ")
                .append(task.status);
        if (ResourceLoader.listener != null) {
            ResourceLoader.listener.onProgress(1, task.progress);
        }
        // Status 2 is the downloaded state, per the log line below; every other status only
        // reports progress.
        if (task.status == 2) {
            // Unregistering first means later status updates for this task no longer reach this
            // listener.
            DownloadManager.getInstance().setDownloadListener(null);
            ResourceLoader.logger.r("res STATUS_DOWNLOADED  progress == " + task.progress);
                // A progress of -1 or lower marks a failed download: downloading is cleared, and
                // the stored load result for this version becomes -1, but only when a listener is
                // attached.
                if (task.progress > -1.0f) {
                    if (ResourceLoader.listener != null) {
                        ResourceLoader.listener.onProgress(1,100f);
                    }
                    // An empty resourceDir (prepare not yet run) just clears the flag without
                    // telling the listener; otherwise the directory is removed, recreated and
                    // filled by the unzip task.
                    if (!TextUtils.isEmpty(ResourceLoader.resourceDir)) {
                        File file = new File(ResourceLoader.resourceDir);
                        if (file.exists()) {
                            file.delete();
                        }
                        file.mkdirs();
                        new ResourceUnzipTask(contextRef.get()).execute();
                    } else {
                        ResourceLoader.downloading = false;
                    }
                } else {
                    ResourceLoader.downloading = false;
                    if (ResourceLoader.listener != null) {
                        SharedPreferenceUtils.setInt(contextRef.get(), ResourceLoader.getLoadResultKey(contextRef.get()), -1);
                        ResourceLoader.listener.onFailed("Download Fail");
                    }
                }
        }
    }
}
