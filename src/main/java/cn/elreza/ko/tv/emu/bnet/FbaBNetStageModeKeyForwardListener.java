package cn.elreza.ko.tv.emu.bnet;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.gp.vo.KOKeyEvent;

final class FbaBNetStageModeKeyForwardListener implements View.OnKeyListener {
    final FbaBNetStageModeActivity activity;

    private FbaBNetStageModeKeyForwardListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    FbaBNetStageModeKeyForwardListener(FbaBNetStageModeActivity fbaBNetStageModeActivity, byte unused) {
        this(fbaBNetStageModeActivity);
    }

    /**
     * Reports the key as consumed, even when no key handler is set, BACK included. Centre and
     * Enter stay with the view, whose click joins the game.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (this.activity.keyHandler != null) {
            this.activity.keyHandler.handleKOKeyEvent(new KOKeyEvent(keyEvent.getAction(), keyEvent.getKeyCode()));
        }
        return true;
    }
}
