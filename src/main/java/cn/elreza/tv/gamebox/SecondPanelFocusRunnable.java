/*
 * Focuses the finish button and moves the focus frame onto it. It is posted 200 ms after a
 * plugin-mode download finishes and the finish button is made visible.
 */
package cn.elreza.tv.gamebox;

final class SecondPanelFocusRunnable implements Runnable {
    final SettingUpdateDownloadCallback onDownloadCallback;
    final SettingUpdateActivity activity;

    SecondPanelFocusRunnable(SettingUpdateDownloadCallback onDownloadCallback, SettingUpdateActivity activity) {
        this.onDownloadCallback = onDownloadCallback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finishButton.clearFocus();
        activity.finishButton.requestFocus();
        activity.focusFrame.moveTo(activity.finishButton);
    }
}
