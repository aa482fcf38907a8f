/*
 * When run, moves focus to SettingUpdateActivity's cancel button, read from the activity at run
 * time rather than at construction.
 */
package cn.elreza.tv.gamebox;

final class UpdateSecondaryFocusRunnable implements Runnable {
    final SettingUpdateActivity activity;

    UpdateSecondaryFocusRunnable(SettingUpdateActivity settingUpdateActivity) {
        this.activity = settingUpdateActivity;
    }

    public final void run() {
        this.activity.cancelButton.requestFocus();
    }
}
