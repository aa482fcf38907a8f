package cn.elreza.ko.tv.arena;

import cn.elreza.ko.tv.dialogs.DialogDismissListener;

/**
 * The home screen's update dialog has closed: it is dropped.
 */
final class UpdateDialogDismissListener implements DialogDismissListener {

    final MainFrameActivity activity;

    UpdateDialogDismissListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.quickDialog = null;
    }
}
