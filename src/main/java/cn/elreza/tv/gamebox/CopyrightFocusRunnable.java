package cn.elreza.tv.gamebox;

final class CopyrightFocusRunnable implements Runnable {
    final SettingCopyrightActivity activity;

    CopyrightFocusRunnable(SettingCopyrightActivity settingCopyrightActivity) {
        this.activity = settingCopyrightActivity;
    }

    public final void run() {
        this.activity.confirmButton.requestFocus();
    }
}
