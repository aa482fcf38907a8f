package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.view.View;

import cn.elreza.ko.tv.dialogs.PromptDialog;

/**
 * Confirm button of the storage prompt: there is not enough space, so the screen closes.
 */
final class SpaceConfirmListener implements View.OnClickListener {

    final KoCoreBaseActivity owner;
    final PromptDialog dialog;
    final Activity activity;

    SpaceConfirmListener(KoCoreBaseActivity owner, PromptDialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
