/*
 * Restricts D-pad movement out of main screen views. Returning true consumes a key; returning
 * false lets normal focus search run.
 */
package cn.elreza.ko.tv.arena;

import android.view.KeyEvent;
import android.view.View;

final class NavigationKeyListener implements View.OnKeyListener {
    final MainFrameActivity activity;
    private int mode;

    public NavigationKeyListener(MainFrameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (view.getId() == R.id.arena_main_account) {
            // On the account view, left and right are consumed for presses and releases alike, so
            // focus cannot leave sideways.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // An up press hides gameEntryView but returns false, so focus still moves up.
            activity.gameEntryView.setVisibility(View.INVISIBLE);
        } else if ((this.mode == 0 && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN))
                || (this.mode == 2 && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN))) {
            // mode 0 blocks left and down, mode 2 blocks right and down, and any other mode blocks
            // neither; these checks ignore the event action.
            return true;
        }
        return false;
    }
}
