/*
 * Gives focus to the install button after the download callback shows it for a finished APK
 * download, posted 400 ms later. Clearing focus first forces a fresh focus change.
 */
package cn.elreza.tv.gamebox;

final class PanelFocusRunnable implements Runnable {
    final SettingUpdateDownloadCallback onDownloadCallback;
    final SettingUpdateActivity activity;

    PanelFocusRunnable(SettingUpdateDownloadCallback onDownloadCallback, SettingUpdateActivity activity) {
        this.onDownloadCallback = onDownloadCallback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.installButton.clearFocus();
        activity.installButton.requestFocus();
    }
}
