/*
 * Confirm button of the quit-account dialog: on click, the cached account manager logs in as a
 * guest with no callback, in place of the current login.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.bnet.user.BnetUserManager;

/**
 * 退出账号对话框的确认：退出微信账号，改用本机的游客账号登录
 */
final class QuitDialogConfirmListener implements View.OnClickListener {
    final SettingAccountActivity activity;

    QuitDialogConfirmListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BnetUserManager.loadCachedAccount().loginGuestAccount(null);
    }
}
