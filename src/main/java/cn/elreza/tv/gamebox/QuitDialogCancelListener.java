/*
 * Cancel button of the quit-account dialog; clicking it does nothing, so the current login stays
 * as it is.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 退出账号对话框的取消：对话框已自行关闭，账号不变
 */
final class QuitDialogCancelListener implements View.OnClickListener {
    final SettingAccountActivity activity;

    QuitDialogCancelListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
