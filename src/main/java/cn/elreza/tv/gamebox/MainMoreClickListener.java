/*
 * Records the "onClick_Tv_Main_Setting_More" event through StatReporter, then opens
 * SettingMoreActivity with an explicit intent and a plain startActivity, so no result is returned.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.report.StatReporter;

final class MainMoreClickListener implements View.OnClickListener {
    final SettingMainActivity activity;

    MainMoreClickListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    public final void onClick(View view) {
        StatReporter.onEvent(this.activity, "onClick_Tv_Main_Setting_More");
        Intent intent = new Intent();
        intent.setClass(this.activity, SettingMoreActivity.class);
        this.activity.startActivity(intent);
    }
}
