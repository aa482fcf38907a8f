package cn.elreza.ko.tv.app;

import cn.elreza.ko.tv.dialogs.DialogDismissListener;

/**
 * When the rewards dialog closes the screen hears "RewardsDialog" updated (the home screen then
 * refreshes the user's coins).
 */
final class RewardsDismissListener implements DialogDismissListener {

    final KoCoreBaseActivity activity;

    RewardsDismissListener(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.onStatusUpdate("RewardsDialog", true);
    }
}
