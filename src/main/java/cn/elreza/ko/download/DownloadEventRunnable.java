/*
 * Holds one DownloadState so it can be delivered later: run passes it to the DownloadManager
 * singleton's dispatchEvent, which hands it to each registered listener.
 */
package cn.elreza.ko.download;

import cn.elreza.ko.download.task.DownloadState;

public final class DownloadEventRunnable implements Runnable {
    private final DownloadState event;

    public DownloadEventRunnable(DownloadState downloadState) {
        this.event = downloadState;
    }

    @Override
    public final void run() {
        DownloadManager.getInstance().dispatchEvent(this.event);
    }
}
