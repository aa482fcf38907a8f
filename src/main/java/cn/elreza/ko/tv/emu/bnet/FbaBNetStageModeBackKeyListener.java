/*
 * Turns a BACK key press on the stage-mode view into the activity's exitGame and returns true, so
 * the view stops handling that event. Every other key and action is returned to the view
 * unhandled.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;
import android.view.View;

final class FbaBNetStageModeBackKeyListener implements View.OnKeyListener {
    final FbaBNetStageModeActivity activity;

    private FbaBNetStageModeBackKeyListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    /**
     * The byte argument is unused and only distinguishes this package-visible constructor from the
     * private one.
     */
    FbaBNetStageModeBackKeyListener(FbaBNetStageModeActivity fbaBNetStageModeActivity, byte unused) {
        this(fbaBNetStageModeActivity);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the BACK key down is handled. Other keys, and the key release, are
        // left unhandled.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        this.activity.exitGame();
        return true;
    }
}
