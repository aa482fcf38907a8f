/*
 * A Thread that runs the supplied Runnable and keeps a reference to FileBrowserActivity.
 */
package cn.elreza.tv.gamebox;

final class FileBrowserWorkThread extends Thread {

    final FileBrowserActivity activity;

    FileBrowserWorkThread(FileBrowserActivity browserActivity, Runnable runnable) {
        super(runnable);
        activity = browserActivity;
    }
}
