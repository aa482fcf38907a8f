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
        // Back down calls access$3800 yet returns false, so the event keeps propagating. Every
        // other key, Back up included, goes to handleGameKey and is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FbaMainActivity.access$3800(activity);
            consumed = false;
        } else {
            consumed = true;
            activity.gameOverDialog.handleGameKey(event);
        }
        return consumed;
    }
}
