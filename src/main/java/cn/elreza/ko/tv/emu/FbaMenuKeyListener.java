package cn.elreza.ko.tv.emu;

import android.view.KeyEvent;
import android.view.View;

final class FbaMenuKeyListener implements View.OnKeyListener {

    final FbaMainActivity activity;

    private FbaMenuKeyListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    FbaMenuKeyListener(FbaMainActivity activity, byte tag) {
        this(activity);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back down calls exitEmulator yet returns false, so the event keeps propagating. Every
        // other key, Back up included, goes to handleMenuKey and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            activity.exitEmulator();
            consumed = false;
        } else {
            consumed = true;
            activity.gameOverDialog.dispatchRightKeyEvent(event);
        }
        return consumed;
    }
}
