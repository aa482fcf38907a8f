package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;

final class CopyrightAcceptClickListener implements View.OnClickListener {
    final SettingCopyrightActivity activity;

    private CopyrightAcceptClickListener(SettingCopyrightActivity settingCopyrightActivity) {
        this.activity = settingCopyrightActivity;
    }

    CopyrightAcceptClickListener(SettingCopyrightActivity settingCopyrightActivity, byte b) {
        this(settingCopyrightActivity);
    }

    public final void onClick(View view) {
        if (this.activity.fromMain) {
            SettingCopyrightActivity.markCopyrightShown(this.activity);
            if (!this.activity.fromArenaMain) {
                Intent intent = new Intent(this.activity.getResources().getString(R.string.ko_config_intent_action_home));
                // CLEAR_TOP drops activities above an existing home instance instead of stacking
                // another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            }
        }
        this.activity.reportPageShow("CopyrightAccept");
        this.activity.finish();
    }
}
