/*
 * When run, moves focus to SettingUpdateActivity's finish button, read from the activity at run
 * time, not at construction.
 */
package cn.elreza.tv.gamebox;

final class UpdateFocusRunnable implements Runnable {
    final SettingUpdateActivity activity;

    UpdateFocusRunnable(SettingUpdateActivity settingUpdateActivity) {
        this.activity = settingUpdateActivity;
    }

    public final void run() {
        this.activity.finishButton.requestFocus();
    }
}
