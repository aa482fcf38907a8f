/*
 * Click listener that only dismisses the present-reward dialog it was built with, whatever view
 * was clicked.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final PresentRewardDialog mDialog;

    DismissOnClickListener(PresentRewardDialog fragment) {
        mDialog = fragment;
    }

    @Override
    public final void onClick(View v) {
        mDialog.dismiss();
    }
}
