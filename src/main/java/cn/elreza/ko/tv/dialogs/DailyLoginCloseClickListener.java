/*
 * Closes the daily login dialog when its close button is clicked, dismissing it with state loss
 * allowed.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class DailyLoginCloseClickListener implements View.OnClickListener {
    final DailyLoginDialog dialog;

    DailyLoginCloseClickListener(final DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
