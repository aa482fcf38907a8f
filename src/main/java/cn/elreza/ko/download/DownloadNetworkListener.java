/*
 * Reacts to network changes for the task downloader. On a good connection, or on any connection
 * when DownloadManager allows poor-network resume, it asks DownloadManager2 to resume the
 * auto-paused tasks. With no network, or a poor one that is not allowed, it pauses all tasks.
 */
package cn.elreza.ko.download;

import cn.elreza.ko.download.task.DownloadManager2;
import cn.elreza.ko.download.task.DownloadTask;
import cn.elreza.ko.net.NetWorkManager;

import java.util.Iterator;

public final class DownloadNetworkListener implements NetWorkManager.INetWorkChangeListener {
    final DownloadManager manager;

    public DownloadNetworkListener(DownloadManager downloadManager) {
        this.manager = downloadManager;
    }

    @Override
    public final void onNetWorkChanged(int type) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        // resume auto-paused tasks on a usable network, otherwise pause everything
        if (NetWorkManager.getInstance().hasNetwork() && (NetWorkManager.getInstance().isNetworkGood() || downloadManager.allowPoorNetworkResume)) {
            DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
            new StringBuilder("autoResumeDownloadTasks").append(downloadManager2.tasks.size());
            if (!(downloadManager2.tasks == null || downloadManager2.tasks.isEmpty())) {
                Iterator it = downloadManager2.tasks.values().iterator();
                while (it.hasNext()) {
                    // Every task's url is passed along; resumeAutoPausedTask decides which of them
                    // actually restart.
                    downloadManager2.resumeAutoPausedTask(((DownloadTask) it.next()).getInfo().url);
                }
            }
        } else {
            DownloadManager2.getInstance().pauseAllTasks();
        }
    }
}
