/*
 * Forwards every key event on its view to the update dialog's right-key handler, whatever the key
 * code. Returning true consumes the event, so the view's default key handling never runs.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

final class SettingKeySecondaryListener implements View.OnKeyListener {
    final SettingUpdateActivity activity;

    /* synthetic */ SettingKeySecondaryListener(SettingUpdateActivity activity, byte b) {
        this(activity);
    }

    SettingKeySecondaryListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.updateDialog.dispatchRightKeyEvent(event);
        return true;
    }
}
