/*
 * Scans all local files under a path and records that path as the browser's current path. The
 * result then goes through runOnUiThread, so the list is applied on the UI thread.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

final class FileLoadTask implements Runnable {
    final FileBrowserActivity activity;
    private String path;

    public FileLoadTask(FileBrowserActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        List files = FileBrowserActivity.scanLocalAllFiles(this.path);
        this.activity.currentPath = this.path;
        this.activity.runOnUiThread(new FileListUpdater(this, files));
    }
}
