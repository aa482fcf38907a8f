package cn.elreza.ko.tv.app;

import cn.elreza.ko.tv.dialogs.DialogDismissListener;

/**
 * When the daily login dialog closes the screen hears "DailyLoginDialog" updated (the home screen
 * then refreshes the user's coins).
 */
final class DailyRewardsCallback implements DialogDismissListener {

    final KoCoreBaseActivity activity;

    DailyRewardsCallback(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.onStatusUpdate("DailyLoginDialog", true);
    }
}
