/*
 * When run, hands SettingUpdateActivity's initialFocusView to its focusController, so initial
 * focus goes through the controller rather than a direct requestFocus.
 */
package cn.elreza.tv.gamebox;

final class UpdateLoadRunnable implements Runnable {
    final SettingUpdateActivity activity;

    UpdateLoadRunnable(SettingUpdateActivity settingUpdateActivity) {
        this.activity = settingUpdateActivity;
    }

    public final void run() {
        this.activity.focusController.focusOn(this.activity.initialFocusView);
    }
}
