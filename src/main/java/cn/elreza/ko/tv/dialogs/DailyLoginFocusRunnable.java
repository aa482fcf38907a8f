/*
 * Runs after the layout delay and tries to focus the receive button; if focus fails while the
 * dialog is visible, it claims the reward just as a receive click would.
 */
package cn.elreza.ko.tv.dialogs;

final class DailyLoginFocusRunnable implements Runnable {
    final DailyLoginLayoutListener layoutListener;

    DailyLoginFocusRunnable(final DailyLoginLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        boolean focused = layoutListener.dialog.receiveButton.requestFocus();
        if (!focused && layoutListener.dialog.isVisible()) {
            layoutListener.dialog.markRewardReceived();
            layoutListener.dialog.inTaskPresentRewardDialog();
        }
    }
}
