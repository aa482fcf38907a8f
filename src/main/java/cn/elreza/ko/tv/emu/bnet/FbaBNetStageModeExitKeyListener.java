package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;
import android.view.View;

final class FbaBNetStageModeExitKeyListener implements View.OnKeyListener {
    final FbaBNetStageModeActivity activity;

    private FbaBNetStageModeExitKeyListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    FbaBNetStageModeExitKeyListener(FbaBNetStageModeActivity fbaBNetStageModeActivity, byte unused) {
        this(fbaBNetStageModeActivity);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the BACK key down is handled, so the release does not trigger a
        // second back action. Other keys pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        this.activity.exitGame();
        return true;
    }
}
