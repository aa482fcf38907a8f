/*
 * Records the "onClick_Tv_Main_Setting_Gamepad" event through StatReporter, then opens
 * NewGamePadActivity. The event is sent before the launch, so it is recorded even if starting the
 * screen throws.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.report.StatReporter;

final class MainGamepadClickListener implements View.OnClickListener {
    final SettingMainActivity activity;

    MainGamepadClickListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    public final void onClick(View view) {
        StatReporter.onEvent(this.activity, "onClick_Tv_Main_Setting_Gamepad");
        Intent intent = new Intent();
        intent.setClass(this.activity, NewGamePadActivity.class);
        this.activity.startActivity(intent);
    }
}
