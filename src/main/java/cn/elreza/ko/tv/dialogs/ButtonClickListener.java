/*
 * Routes clicks on the prompt fragment's two buttons: a click listener set on the fragment for
 * that button is used instead of the fragment's own onLeftClick or onRightClick. The fragment is
 * dismissed after every click, whichever view was clicked.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

import cn.elreza.ko.core.R;

public final class ButtonClickListener implements View.OnClickListener {

    final PromptDialogFragment mFragment;

    public ButtonClickListener(PromptDialogFragment dialog) {
        this.mFragment = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.prompt_dialog_btn_left) {
            if (mFragment.mLeftClickListener != null) {
                mFragment.mLeftClickListener.onClick(v);
            } else {
                mFragment.onLeftClick();
            }
        } else if (v.getId() == R.id.prompt_dialog_btn_right) {
            if (mFragment.mRightClickListener != null) {
                mFragment.mRightClickListener.onClick(v);
            } else {
                mFragment.onRightClick();
            }
        }
        mFragment.dismiss();
    }
}
