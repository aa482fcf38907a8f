/*
 * Cancel-button click handler for PromptDialog: dismisses and cancels the dialog first, then calls
 * the cancel listener stored on it, if any.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class PromptCancelClickListener implements View.OnClickListener {
    final PromptDialog mDialog;

    PromptCancelClickListener(PromptDialog fragment) {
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
