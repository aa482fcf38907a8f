/*
 * Records the game-manage click event, then opens GameManagerActivity with startActivityForResult
 * under request code 123. The outcome returns to SettingMainActivity under that code when the
 * manager screen closes.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.report.StatReporter;

final class MainGameManageClickListener implements View.OnClickListener {
    final SettingMainActivity activity;

    MainGameManageClickListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    public final void onClick(View view) {
        StatReporter.onEvent(this.activity, "onClick_Tv_Main_Setting_Game_Manage");
        Intent intent = new Intent();
        intent.setClass(this.activity, GameManagerActivity.class);
        this.activity.startActivityForResult(intent, 123);
    }
}
