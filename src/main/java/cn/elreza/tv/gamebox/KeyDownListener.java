/*
 * Forwards every key event on its view to the quit dialog's left-key handler when a dialog exists.
 * It returns true in every case, so the view never passes the key on.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

final class KeyDownListener implements View.OnKeyListener {
    final HasQuickDialogActivity activity;
    
    private KeyDownListener(HasQuickDialogActivity activity) {
        this.activity = activity;
    }

    KeyDownListener(HasQuickDialogActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (this.activity.quitDialog != null) {
            this.activity.quitDialog.dispatchLeftKeyEvent(event);
        }
        return true;
    }
}
