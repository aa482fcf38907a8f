/*
 * Calls the dialog's confirm callback before dismissing it; mFileOptionListener must be non-null
 * when clicked.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class FileOptionConfirmListener implements View.OnClickListener {
    final FileOptionDialog dialog;

    FileOptionConfirmListener(final FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.mFileOptionListener.onConfirm();
        dialog.dismiss();
    }
}
