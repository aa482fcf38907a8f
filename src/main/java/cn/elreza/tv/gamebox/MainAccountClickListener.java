/*
 * Records the "onClick_Tv_Main_Setting_Account" event through StatReporter, then opens
 * SettingAccountActivity with a plain startActivity, so no result comes back to the settings main
 * screen.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.report.StatReporter;

final class MainAccountClickListener implements View.OnClickListener {
    final SettingMainActivity activity;

    MainAccountClickListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    public final void onClick(View view) {
        StatReporter.onEvent(this.activity, "onClick_Tv_Main_Setting_Account");
        Intent intent = new Intent();
        intent.setClass(this.activity, SettingAccountActivity.class);
        this.activity.startActivity(intent);
    }
}
