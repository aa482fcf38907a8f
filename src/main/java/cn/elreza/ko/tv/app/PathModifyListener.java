/*
 * Click handler that closes the given PromptDialog, then opens StorageSpacesActivity through the
 * owner's startActivityWithBlur, with activity as the Intent's context.
 */
package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.tv.gamebox.StorageSpacesActivity;

/**
 * "Change download path" button of the storage prompt: opens the storage screen.
 */
final class PathModifyListener implements View.OnClickListener {

    final KoCoreBaseActivity owner;
    final Activity activity;
    final PromptDialog dialog;

    PathModifyListener(KoCoreBaseActivity owner, Activity activity, PromptDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The prompt is dismissed before the new screen starts, so it is gone when the user comes
        // back.
        dialog.dismiss();
        owner.startActivityWithBlur(new Intent(activity, StorageSpacesActivity.class));
    }
}
