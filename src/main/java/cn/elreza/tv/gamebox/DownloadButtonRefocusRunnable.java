/*
 * Gives focus back to the confirm button after a cancelled download makes it visible again.
 * Clearing focus first forces a new focus change even if the button still held focus.
 */
package cn.elreza.tv.gamebox;

final class DownloadButtonRefocusRunnable implements Runnable {

    final SettingUpdateDownloadCallback onDownloadCallback;
    final SettingUpdateActivity activity;

    DownloadButtonRefocusRunnable(SettingUpdateDownloadCallback onDownloadCallback, SettingUpdateActivity activity) {
        this.onDownloadCallback = onDownloadCallback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.confirmButton.clearFocus();
        activity.confirmButton.requestFocus();
    }
}
