/*
 * Dismisses the loading view, sets exitState to 2 and then finishes the activity, so exitState is
 * already 2 when finish is called.
 */
package cn.elreza.ko.tv.emu.bnet;

/* package */final class AgainstFinishRunnable implements Runnable {
    final FbaBNetAgainstModeActivity activity;

    AgainstFinishRunnable(final FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dismissLoading();
        this.activity.exitState = 2;
        this.activity.finish();
    }
};
