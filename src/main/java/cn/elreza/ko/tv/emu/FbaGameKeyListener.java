package cn.elreza.ko.tv.emu;

import android.view.KeyEvent;
import android.view.View;

final class FbaGameKeyListener implements View.OnKeyListener {

    final FbaMainActivity activity;

    private FbaGameKeyListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    FbaGameKeyListener(FbaMainActivity activity, byte tag) {
        this(activity);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back down calls exitEmulator yet returns false, so the event keeps propagating. Every
        // other key, Back up included, goes to handleGameKey and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            activity.exitEmulator();
            consumed = false;
        } else {
            consumed = true;
            activity.gameOverDialog.dispatchLeftKeyEvent(event);
        }
        return consumed;
    }
}
