/*
 * A download task that a thread pool runs, with control methods and state queries on top of
 * Runnable. Both default queries derive from other members: isFinished reads status 103 from
 * getState(), and isAutoPaused simply returns isRetrying.
 */
package cn.elreza.ko.download.task;

import cn.elreza.ko.download.model.DownloadTaskInfo;

/**
 * 下载任务：在线程池中运行，外部通过以下方法控制与查询状态
 */
public interface DownloadTask extends Runnable {
    DownloadTaskInfo getInfo();

    DownloadState getState();

    void cancel();

    void pause();

    void retry();

    void reset();

    void markStopped();

    boolean isStopped();

    boolean isDownloading();

    boolean isPaused();

    boolean isPauseRequested();

    boolean isRetrying();

    boolean isFailed();

    boolean isCancelled();

    /**
     * 已完成（状态 103）
     */
    default boolean isFinished() {
        return getState().status == 103;
    }

    /**
     * 自动暂停（等待网络或存储恢复）的任务处于重试状态
     */
    default boolean isAutoPaused() {
        // Every retrying task reports itself as auto-paused; the two cases are not told apart.
        return isRetrying();
    }
}
