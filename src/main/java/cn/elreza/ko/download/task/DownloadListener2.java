/*
 * Callback contract through which download state changes are reported, one DownloadState per
 * event.
 */
package cn.elreza.ko.download.task;

/**
 * 下载管理器的事件回调
 */
public interface DownloadListener2 {

    public void onStatusChanged(DownloadState info);
}
