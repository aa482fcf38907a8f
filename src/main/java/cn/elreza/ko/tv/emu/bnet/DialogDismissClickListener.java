/*
 * Click listener that dismisses the prompt dialog supplied at construction whenever its view is
 * clicked, leaving the activity itself untouched.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.tv.dialogs.PromptDialog;

/**
 * 弹出对话框点击监听
 */
final class DialogDismissClickListener implements View.OnClickListener {
    final BNetStageModePrepareActivity activity;
    final PromptDialog dialog;

    DialogDismissClickListener(BNetStageModePrepareActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
