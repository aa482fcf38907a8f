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
     * Always reports the key as consumed, even when no key handler is set. The view therefore
     * never passes any key on, BACK included.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (this.activity.keyHandler != null) {
            this.activity.keyHandler.handleKOKeyEvent(new KOKeyEvent(keyEvent.getAction(), keyEvent.getKeyCode()));
        }
        return true;
    }
}
