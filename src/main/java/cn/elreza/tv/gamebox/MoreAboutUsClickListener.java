/*
 * Opens SettingAboutUsActivity from the more-settings screen through the host's
 * startActivityWithBlur rather than a plain startActivity, with no extras.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

final class MoreAboutUsClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    private MoreAboutUsClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    /**
     * The byte parameter is unused; it only selects this constructor, which forwards to the
     * private one.
     */
    MoreAboutUsClickListener(SettingMoreActivity settingMoreActivity, byte b) {
        this(settingMoreActivity);
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SettingAboutUsActivity.class);
        this.activity.startActivityWithBlur(intent);
    }
}
