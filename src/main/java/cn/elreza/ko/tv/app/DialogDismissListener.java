package cn.elreza.ko.tv.app;

import android.content.DialogInterface;
import android.view.View;

/**
 * Drops the blurred background a dialog shown by showDialog was given.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final KoCoreBaseActivity activity;
    final View content;

    DialogDismissListener(KoCoreBaseActivity activity, View content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        content.setBackground(null);
    }
}
