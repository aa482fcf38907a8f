/*
 * Forwards every key event on its view to the quit dialog's right-key handler when a dialog
 * exists. It returns true in every case, so the key is always consumed here.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

final class KeyUpListener implements View.OnKeyListener {
    final HasQuickDialogActivity activity;
    
    private KeyUpListener(HasQuickDialogActivity activity) {
        this.activity = activity;
    }

    KeyUpListener(HasQuickDialogActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (this.activity.quitDialog != null) {
            this.activity.quitDialog.dispatchRightKeyEvent(event);
        }
        return true;
    }
}
