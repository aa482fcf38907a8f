/*
 * Receives status changes from DownloadManager and turns them into listener progress callbacks and
 * the next unzip step. The game type is recovered by matching the task URL against the configured
 * downloads. A completed download detaches this listener, recreates the resource root directory
 * and starts GameResourceUnzipTask for that type.
 */
package cn.elreza.ko.resource;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.game.config.GameDownloadInfo;
import cn.elreza.ko.download.DownloadManager;

import java.io.File;

final class ResourceDownloadListener implements DownloadManager.IDownloadListener {
    final ResourceManager manager;
    private Context context;

    public ResourceDownloadListener(ResourceManager res,Context ctx) {
        manager = res;
        this.context = ctx;
    }

    @Override
    public final void changeStatus(DownloadManager.Task task) {
        // 根据 task.url 获得 type
        int type = -1;
        // If no configured game has this URL, type stays -1 and that value is still passed to
        // listeners.
        for ( int i = 0; i < manager.gameConfig.games.length; i++ ) {
            GameDownloadInfo info = manager.gameConfig.games[i];
            if ( info.downloadUrl.equals(task.url) ) {
                type = info.gameType.getValue();
                break;
            }
        }
        // 更新资源下载
        for ( int i = 0; i < manager.listeners.size(); i++ ) {
            manager.listeners.get(i).onProgressChanged(task.progress, type);
        }
        // Status 2 is the completed case; the log names it STATUS_DOWNLOADED. Other statuses only
        // report progress.
        if ( task.status == 2 ) {
            // Unregisters this listener so that later download tasks no longer reach it.
            DownloadManager.getInstance().setDownloadListener(null);
            ResourceManager.logger.r("res STATUS_DOWNLOADED  progress == " + task.progress);
            if ( task.progress > -1 ) {
                for ( int i = 0; i < manager.listeners.size(); i++ ) {
                    manager.listeners.get(i).onCompleted(type);
                }
                // Clears the flag loadResources set before starting the download, so isLoaded no
                // longer blocks this type.
                manager.setLoaded(type, false);
                if ( !TextUtils.isEmpty(manager.resRootDir) ) {
                    File d = new File(manager.resRootDir);
                    if ( d.exists() ) {
                        d.delete();
                    }
                    d.mkdirs();

                    new GameResourceUnzipTask(manager,context,type).execute();
                } else {
                    manager.setLoaded(type, false);
                }
            } else {
                manager.notifyError(2, "Download res Fail,Task is STATUS_DOWNLOADED but progress < -1", type);
            }

        }
    }

}
