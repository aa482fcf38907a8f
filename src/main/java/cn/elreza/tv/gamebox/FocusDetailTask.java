/*
 * Runnable that moves input focus to the detail activity's layoutDownload view when it runs.
 */
package cn.elreza.tv.gamebox;

final class FocusDetailTask implements Runnable {
    final NewGameDetailActivity activity;

    @Override
    public final void run() {
        activity.layoutDownload.requestFocus();
    }

    FocusDetailTask(NewGameDetailActivity activity) {
        this.activity = activity;
    }
}
