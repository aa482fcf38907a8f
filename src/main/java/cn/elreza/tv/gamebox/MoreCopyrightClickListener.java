/*
 * Opens SettingCopyrightActivity from the more-settings screen through startActivityWithBlur, with
 * no extras on the intent.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

final class MoreCopyrightClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    private MoreCopyrightClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    /**
     * The byte parameter is unused; this constructor only forwards to the private one.
     */
    MoreCopyrightClickListener(SettingMoreActivity settingMoreActivity, byte b) {
        this(settingMoreActivity);
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SettingCopyrightActivity.class);
        this.activity.startActivityWithBlur(intent);
    }
}
