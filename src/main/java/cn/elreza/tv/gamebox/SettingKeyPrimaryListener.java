/*
 * Forwards every key event on its view to the update dialog's left-key handler, whatever the key
 * code. Returning true consumes the event, so the view's default key handling never runs.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

final class SettingKeyPrimaryListener implements View.OnKeyListener {
    final SettingUpdateActivity activity;

    /* synthetic */ SettingKeyPrimaryListener(SettingUpdateActivity activity, byte b) {
        this(activity);
    }

    SettingKeyPrimaryListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.updateDialog.dispatchLeftKeyEvent(event);
        return true;
    }
}
