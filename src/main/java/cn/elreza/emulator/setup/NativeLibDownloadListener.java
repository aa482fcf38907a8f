/*
 * Watches the download of libs.zip and moves the flow on. A finished download with a progress of 0
 * or more posts MSG_START and unzips the file in a background task, and a finished download with a
 * negative progress is reported through sendFailedMsg. While the download runs, its progress goes
 * to the manager's handler as download-progress messages.
 */
package cn.elreza.emulator.setup;

import android.os.Message;

import cn.elreza.ko.R;
import cn.elreza.ko.download.DownloadManager;

/**
 * 模拟器Native库下载监听器;当下载完成后，开始解压过程
 */
final class NativeLibDownloadListener implements DownloadManager.IDownloadListener {
    final NativeLibsManager manager;

    NativeLibDownloadListener(NativeLibsManager nativeLibManager) {
        manager = nativeLibManager;
    }

    @Override
    public void changeStatus(DownloadManager.Task task) {
        if (task.progress == 0) {
            NativeLibsManager.logger.r("DownloadNativieLibListener progress == 0");
        }
        // status 2: 下载结束
        if (task.status == 2) {
            // 下载结束，启动解压过程
            NativeLibsManager.logger.r("DownloadNativieLibListener  Task.STATUS_DOWNLOADED progress " + task.progress);
            // On a finished task a negative progress carries an error code instead of a
            // percentage; 0 or more means the file is at filePath/fileName.
            if (task.progress > -1) {
                manager.handler.sendEmptyMessage(NativeLibHandler.MSG_START);// 启动解压过程
                String zipPath = task.filePath + "/" + task.fileName;
                new NativeLibUnzipTask(manager).execute(zipPath);
            } else {
                int code = (int) task.progress;
                // Only -1 and -3 get the missing-URL toast, and that toast raises the retry
                // counter to its limit, so the failure below goes straight to listeners and is not
                // retried.
                switch (code){
                    case -1:
                    case -3:
                        NativeLibsManager.logger.e("libs , file_download_url_404!!!!!!!!");
                        manager.showStopToast(R.string.ko_file_download_url_404);
                        break;
                }
                manager.sendFailedMsg(0, "changeStatus(Task mTask) mTask.progress " + code);
            }
        } else if (task.status == 1) {
            // status 1: 下载中
            float libsZipProg = task.progress * 100 / 100;
            int msgType = NativeLibHandler.MSG_DOWNLOAD_PROGRESS;
            Message statusChangedMsg = manager.handler.obtainMessage(msgType);
            // The value is boxed as a Float, and the handler unboxes it with a float cast, so the
            // object has to stay a Float.
            statusChangedMsg.obj = libsZipProg;
            statusChangedMsg.sendToTarget();
        }
    }
}
