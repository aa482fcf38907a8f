package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends BACK presses on this view to the activity's back handling.
 */
final class FbaBNetStageModeBackKeyListener implements View.OnKeyListener {
    final FbaBNetStageModeActivity activity;

    private FbaBNetStageModeBackKeyListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    FbaBNetStageModeBackKeyListener(FbaBNetStageModeActivity fbaBNetStageModeActivity, byte unused) {
        this(fbaBNetStageModeActivity);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Key code 4 is BACK and action 0 is ACTION_DOWN. Other keys, and the key release, are
        // left unhandled.
        if (keyCode != 4 || keyEvent.getAction() != 0) {
            return false;
        }
        this.activity.exitGame();
        return true;
    }
}
