/*
 * Dismisses the present reward popup when its OK button's countdown runs out.
 */
package cn.elreza.ko.tv.dialogs;

import cn.elreza.ko.widget.button.TimeoutListener;

final class PresentRewardTimeoutListener implements TimeoutListener {
    final PresentRewardDialog dialog;

    PresentRewardTimeoutListener(final PresentRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTimeout() {
        dialog.dismiss();
    }
}
