/*
 * Mirror of the primary key listener for the other side: keys other than Back go to keyHandler as
 * right-side events and are consumed. Back exits the arena only on release and returns false, so
 * it is not consumed.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.view.KeyEvent;
import android.view.View;

final class SecondaryKeyListener implements View.OnKeyListener {

    final ProloguesFragment fragment;

    SecondaryKeyListener(ProloguesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ProloguesFragment.logger.d("*** BACK *** SecondaryKeyListener.onKey()");
                fragment.exitArena();
            }
            return false;
        }
        fragment.keyHandler.dispatchRightKeyEvent(event);
        return true;
    }
}
