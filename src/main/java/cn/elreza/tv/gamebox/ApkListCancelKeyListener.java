package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key handling of the uninstall dialog's right (cancel) button: every key goes to that button,
 * BACK dismisses the dialog.
 */
final class ApkListCancelKeyListener implements View.OnKeyListener {
    final ApkListActivity activity;

    ApkListCancelKeyListener(ApkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.uninstallDialog.dispatchRightKeyEvent(event);
        return true;
    }
}
