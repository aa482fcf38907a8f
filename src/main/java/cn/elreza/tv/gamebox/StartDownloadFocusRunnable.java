/*
 * Moves the focus frame onto the cancel button, without requesting focus itself. It is posted 200
 * ms after the confirm click switches the update screen to its download layout.
 */
package cn.elreza.tv.gamebox;

final class StartDownloadFocusRunnable implements Runnable {
    final SettingStartDownloadClickListener parent;

    StartDownloadFocusRunnable(SettingStartDownloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.focusFrame.moveTo(parent.activity.cancelButton);
    }
}
