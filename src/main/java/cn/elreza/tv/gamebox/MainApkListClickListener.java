/*
 * Opens ApkListActivity from the settings main screen with an explicit intent; unlike the other
 * main-screen buttons, it reports no StatReporter event first.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

final class MainApkListClickListener implements View.OnClickListener {
    final SettingMainActivity activity;

    MainApkListClickListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ApkListActivity.class);
        this.activity.startActivity(intent);
    }
}
