package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * A click on any view forwards to dismissUninstallDialog on the activity.
 */
final class ApkListCancelClickListener implements View.OnClickListener {
    final ApkListActivity activity;

    @Override
    public final void onClick(View v) {
        ApkListActivity.dismissUninstallDialog(activity);
    }

    ApkListCancelClickListener(ApkListActivity activity) {
        this.activity = activity;
    }
}
