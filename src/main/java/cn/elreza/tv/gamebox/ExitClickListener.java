package cn.elreza.tv.gamebox;

import android.content.Context;
import android.os.Process;
import android.view.View;

import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.task.DownloadManager2;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.managers.ExternalStoragesManager;
import cn.elreza.ko.net.NetWorkManager;

final class ExitClickListener implements View.OnClickListener {
    final HasQuickDialogActivity activity;
    ExitClickListener(HasQuickDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * applyBackground always runs; everything else happens only while hasRunningGames() is true.
     */
    @Override
    public final void onClick(final View v) {
        this.activity.applyBackground();
        if (HasQuickDialogActivity.hasRunningGames()) {
            // Downloads are paused before the managers they run on are torn down.
            KoGameManager.getInstance().pauseAllDownloads();
            // 释放游戏管理器持有的资源
            KoGameManager manager = KoGameManager.getInstance();
            // A null context marks the manager as not initialized; teardown is then skipped, but
            // the process is still killed below.
            if (manager.context != null) {
                KoGameManager.logger.dd("unInit...");
                DownloadManager downloadManager = manager.downloadManager;
                if (downloadManager.context != null) {
                    DownloadManager2 taskManager = DownloadManager2.getInstance();
                    // The listener is detached before shutdownNow interrupts the running tasks.
                    if (taskManager.initialized) {
                        taskManager.listener = null;
                        if (taskManager.executor != null) {
                            taskManager.executor.shutdownNow();
                        }
                        if (taskManager.taskQueue != null) {
                            taskManager.taskQueue.clear();
                            taskManager.taskQueue = null;
                        }
                        taskManager.context = null;
                    }
                    NetWorkManager.getInstance().unregisterNetWorkChangeListener(downloadManager.netWorkChangeListener);
                    if (downloadManager.receiver != null) {
                        downloadManager.context.unregisterReceiver(downloadManager.receiver);
                        downloadManager.receiver = null;
                    }
                    downloadManager.tasks.clear();
                    downloadManager.tasks = null;
                    downloadManager.netWorkChangeListener = null;
                    downloadManager.context = null;
                }
                manager.gameStore.release();
                manager.storagesManager.removeStorageListener(manager.storageListener);
                if (manager.netWorkChangeListener != null) {
                    NetWorkManager.getInstance().unregisterNetWorkChangeListener(manager.netWorkChangeListener);
                    manager.netWorkChangeListener = null;
                }
                ExternalStoragesManager storagesManager = manager.storagesManager;
                if (storagesManager.context != null) {
                    storagesManager.context = null;
                    storagesManager.listeners.clear();
                    storagesManager.listeners = null;
                    if (storagesManager.receiver != null && storagesManager.context != null) {
                        storagesManager.context.unregisterReceiver(storagesManager.receiver);
                        storagesManager.receiver = null;
                    }
                }
                if (manager.receiver != null) {
                    manager.context.unregisterReceiver(manager.receiver);
                    manager.receiver = null;
                }
                Context context = manager.context;
                if (manager.otherReceiver != null) {
                    context.unregisterReceiver(manager.otherReceiver);
                }
                manager.listeners.clear();
                manager.tasks.clear();
                manager.games.clear();
                if (manager.executor != null) {
                    manager.executor.shutdownNow();
                    manager.executor = null;
                }
                // Removing every pending callback and message keeps queued handler work from
                // reaching the fields cleared below.
                manager.handler.removeCallbacksAndMessages(null);
                manager.games = null;
                manager.listeners = null;
                manager.tasks = null;
                manager.storageListener = null;
                manager.downloadManager = null;
                manager.storagesManager = null;
                manager.gameStore = null;
                manager.callback = null;
                // context is cleared last, and its null value is what makes a later pass skip this
                // teardown.
                manager.context = null;
            }
            this.activity.showLoadingIndicator();
            this.activity.exitApp();
            // Signal 9 is SIGKILL, so the process ends right after exitApp without any further
            // lifecycle callbacks.
            Process.sendSignal(Process.myPid(), 9);
        }
    }
}
