/*
 * Cancel-button click handler for QuitAccountDialog: dismisses and cancels the dialog first, then
 * calls the cancel listener stored by addCancelButton, if any.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class QuitAccountCancelClickListener implements View.OnClickListener {
    final QuitAccountDialog mDialog;

    QuitAccountCancelClickListener(QuitAccountDialog fragment) {
        mDialog = fragment;
    }

    @Override
    public final void onClick(View v) {
        mDialog.dismiss();
        mDialog.cancel();
        if (mDialog.mCancelOnClickListener != null) {
            mDialog.mCancelOnClickListener.onClick(v);
        }
    }
}
