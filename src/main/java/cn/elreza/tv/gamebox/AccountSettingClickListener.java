/*
 * Routes clicks on the account settings screen by view id to the host SettingAccountActivity. The
 * daily button starts a WeiXin scan with argument 1. The logout button starts a scan with argument
 * 0 or opens the quit dialog, depending on its current label. The avatar, nickname and sex buttons
 * each open their editor screen with is_need_background set to true; any other id is ignored.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;

final class AccountSettingClickListener implements View.OnClickListener {
    final SettingAccountActivity activity;

    private AccountSettingClickListener(SettingAccountActivity settingAccountActivity) {
        this.activity = settingAccountActivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    AccountSettingClickListener(SettingAccountActivity settingAccountActivity, byte b) {
        this(settingAccountActivity);
    }

    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ko_task_side_bar_button_daily) {
            SettingAccountActivity.startWeiXinScan(this.activity, 1);
        } else if (id == R.id.account_setting_btn_logout) {
            // The label text decides the action, so it must match one of these two strings
            // exactly; any other label makes the click do nothing.
            if (this.activity.logoutButton.getText().equals(this.activity.getString(R.string.ko_weixin_bind_login_activity_title_login))) {
                SettingAccountActivity.startWeiXinScan(this.activity, 0);
            } else if (this.activity.logoutButton.getText().equals(this.activity.getString(R.string.ko_exit))) {
                SettingAccountActivity.showQuitDialog(this.activity);
            }
        } else if (id == R.id.account_setting_btn_modify_avatar) {
            Intent intent = new Intent(this.activity, NewModifyAvatarActivity.class);
            intent.putExtra("is_need_background", true);
            this.activity.startActivity(intent);
        } else if (id == R.id.account_setting_btn_modify_nickname) {
            Intent intent = new Intent(this.activity, NewModifyNicknameActivity.class);
            intent.putExtra("is_need_background", true);
            this.activity.startActivity(intent);
        } else if (id == R.id.account_setting_btn_modify_sex) {
            Intent intent = new Intent(this.activity, ModifySexActivity.class);
            intent.putExtra("is_need_background", true);
            this.activity.startActivity(intent);
        }
    }
}
