/*
 * A Thread that runs the supplied Runnable and holds a reference to FileBrowserActivity.
 */
package cn.elreza.tv.gamebox;

final class FileBrowserRunThread extends Thread {

    final FileBrowserActivity activity;

    FileBrowserRunThread(FileBrowserActivity browserActivity, Runnable runnable) {
        super(runnable);
        activity = browserActivity;
    }
}
