/*
 * Runs on the UI thread and hands the files scanned by FileLoadTask to the browser's
 * onAllFilesLoaded, reaching the activity through the task.
 */
package cn.elreza.tv.gamebox;

import java.util.List;

final class FileListUpdater implements Runnable {
    final FileLoadTask loadTask;
    final List files;

    FileListUpdater(FileLoadTask task, List list) {
        this.loadTask = task;
        this.files = list;
    }

    @Override
    public final void run() {
        FileBrowserActivity.onAllFilesLoaded(this.loadTask.activity, this.files);
    }
}
