/*
 * Forwards every key event on the attached view to the activity's uninstall dialog through
 * dispatchLeftKeyEvent, whatever the key code.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

/**
 * @ClassName: ApkListKeyListener
 * @Description: 按键处理
 */
final class ApkListKeyListener implements View.OnKeyListener {
    final ApkListActivity activity;

    ApkListKeyListener(ApkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.uninstallDialog.dispatchLeftKeyEvent(event);
        // Returning true marks each event as consumed.
        return true;
    }
}
