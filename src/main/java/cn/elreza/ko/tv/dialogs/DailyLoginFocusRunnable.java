package cn.elreza.ko.tv.dialogs;

import cn.elreza.ko.log.Logger;

final class DailyLoginFocusRunnable implements Runnable {
    final DailyLoginLayoutListener layoutListener;

    DailyLoginFocusRunnable(final DailyLoginLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        boolean focused = layoutListener.dialog.receiveButton.requestFocus();
        Logger logger = DailyLoginDialog.LOG4;
        // If the receive button can't take focus while the dialog is still visible, the reward is
        // claimed just as a click would claim it.
        if (!focused && layoutListener.dialog.isVisible()) {
            Logger dismissLogger = DailyLoginDialog.LOG4;
            layoutListener.dialog.markRewardReceived();
            layoutListener.dialog.inTaskPresentRewardDialog();
        }
    }
}
