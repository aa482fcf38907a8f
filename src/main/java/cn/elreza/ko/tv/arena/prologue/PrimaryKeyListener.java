/*
 * Forwards every key except Back to the fragment's keyHandler as a left-side event and consumes
 * it. Back exits the arena only on key release and returns false, so that event is not consumed.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.view.KeyEvent;
import android.view.View;

final class PrimaryKeyListener implements View.OnKeyListener {

    final ProloguesFragment fragment;

    PrimaryKeyListener(ProloguesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ProloguesFragment.logger.d("*** BACK *** PrimaryKeyListener.onKey()");
                fragment.exitArena();
            }
            return false;
        }
        fragment.keyHandler.dispatchLeftKeyEvent(event);
        return true;
    }
}
