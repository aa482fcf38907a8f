/*
 * Callback that receives each DownloadState that DownloadManager dispatches to its listeners.
 */
package cn.elreza.ko.download;

import cn.elreza.ko.download.task.DownloadState;

public interface DownloadListener2 {
    void onEvent(DownloadState downloadState);
}
