/*
 * Pauses or resumes download tasks when storage media changes, matching tasks by whether their
 * file path starts with the broadcast's mount path. On MEDIA_MOUNTED it asks DownloadManager2 to
 * resume the auto-paused tasks under that path. On MEDIA_EJECT it auto-pauses everything under it.
 * Other actions are ignored.
 */
package cn.elreza.ko.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.download.task.DownloadManager2;
import cn.elreza.ko.download.task.DownloadTask;

import java.util.Iterator;

public final class DownloadManager$StorageBroadcastReceiver extends BroadcastReceiver {
    final DownloadManager manager;

    private DownloadManager$StorageBroadcastReceiver(DownloadManager downloadManager) {
        this.manager = downloadManager;
    }

    /**
     * The byte parameter only tells this public constructor apart from the private one; its value
     * is never read.
     */
    public DownloadManager$StorageBroadcastReceiver(DownloadManager downloadManager, byte unused) {
        this(downloadManager);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Expects the intent to carry a data URI. The path is compared as a plain string prefix,
        // so /mnt/sd also matches a file under /mnt/sd2.
        String path = intent.getData().getPath();
        if ("android.intent.action.MEDIA_MOUNTED".equals(action)) {
            DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
            new StringBuilder("autoPauseDownloadTasks").append(downloadManager2.tasks.size());
            if (!(downloadManager2.tasks == null || downloadManager2.tasks.isEmpty())) {
                Iterator it = downloadManager2.tasks.values().iterator();
                while (it.hasNext()) {
                    DownloadTask downloadTask = (DownloadTask) it.next();
                    if (downloadTask.getInfo().file.getPath().startsWith(path)) {
                        downloadManager2.resumeAutoPausedTask(downloadTask.getInfo().url);
                    }
                }
            }
        } else if ("android.intent.action.MEDIA_EJECT".equals(action)) {
            DownloadManager2.getInstance().autoPauseTasksUnder(path);
        }
    }
}
