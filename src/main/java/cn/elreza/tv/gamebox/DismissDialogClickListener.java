/*
 * Closes the account screen's quitDialog when clicked, so the dialog must already exist on the
 * activity.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final SettingAccountActivity activity;

    DismissDialogClickListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.quitDialog.dismiss();
    }
}
