/*
 * Hands an empty file list to the file browser on the UI thread, through FileListPoster and
 * onGameFilesLoaded.
 */
package cn.elreza.tv.gamebox;

import java.util.ArrayList;

final class EmptyFileListTask implements Runnable {
    final FileBrowserActivity activity;
    private String path;

    public EmptyFileListTask(FileBrowserActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        // A new list is made on each run, so the receiver never shares an instance with an earlier
        // call.
        ArrayList arrayList = new ArrayList<>();
        this.activity.runOnUiThread(new FileListPoster(this, arrayList));
    }
}
