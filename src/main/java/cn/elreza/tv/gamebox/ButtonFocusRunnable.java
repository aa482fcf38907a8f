/*
 * Moves keyboard focus and the focus frame onto the update screen's cancel button. The download
 * callback posts it 200 ms after switching to the progress layout on the first progress event.
 */
package cn.elreza.tv.gamebox;

final class ButtonFocusRunnable implements Runnable {

    final SettingUpdateDownloadCallback onDownloadCallback;
    final SettingUpdateActivity activity;

    ButtonFocusRunnable(SettingUpdateDownloadCallback onDownloadCallback, SettingUpdateActivity activity) {
        this.onDownloadCallback = onDownloadCallback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.cancelButton.requestFocus();
        activity.focusFrame.moveTo(activity.cancelButton);
    }
}
