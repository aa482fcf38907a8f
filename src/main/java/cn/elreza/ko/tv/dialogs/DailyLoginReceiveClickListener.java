/*
 * On a receive click, marks the center reward taken and dismisses, then opens the reward popup
 * with its gold and coin.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class DailyLoginReceiveClickListener implements View.OnClickListener {
    final DailyLoginDialog dialog;

    DailyLoginReceiveClickListener(final DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.markRewardReceived();
        dialog.inTaskPresentRewardDialog();
    }
}
