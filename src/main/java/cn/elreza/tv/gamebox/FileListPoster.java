/*
 * Runs on the UI thread and passes the list built by EmptyFileListTask to the browser's
 * onGameFilesLoaded, reaching the activity through the task.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

final class FileListPoster implements Runnable {
    final EmptyFileListTask task;
    final List list;

    FileListPoster(EmptyFileListTask emptyFileListTask, List list) {
        this.task = emptyFileListTask;
        this.list = list;
    }

    @Override
    public final void run() {
        FileBrowserActivity.onGameFilesLoaded(this.task.activity, this.list);
    }
}
