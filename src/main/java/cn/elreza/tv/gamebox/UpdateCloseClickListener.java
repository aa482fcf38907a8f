/*
 * Close-button handler that finishes SettingUpdateActivity and changes no other state before the
 * screen closes.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class UpdateCloseClickListener implements View.OnClickListener {
    final SettingUpdateActivity activity;

    UpdateCloseClickListener(SettingUpdateActivity settingUpdateActivity) {
        this.activity = settingUpdateActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
