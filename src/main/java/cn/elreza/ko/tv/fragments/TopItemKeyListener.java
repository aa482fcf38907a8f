/*
 * Key handling on the three top cards. A right press moves focus and the flip target to the list's
 * selected row. Any other key makes the list unfocusable, so up and down stay among the cards. Up
 * on the first card and down on the third are consumed, keeping focus in the column; all other
 * keys pass on.
 */
package cn.elreza.ko.tv.fragments;

import android.view.KeyEvent;
import android.view.View;

final class TopItemKeyListener implements View.OnKeyListener {
    final RankingListFragment fragment;

    TopItemKeyListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, final int keyCode, KeyEvent event) {
        boolean isHandle = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.listView.setFocusable(true);
            fragment.listView.getSelectedItemPosition();
            View item = fragment.listView.getSelectedView();
            if (item != null) {
                item.requestFocus();
                fragment.cardAnimator.end();
                fragment.cardAnimator.setTarget(item);
            }
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            // A right-key release falls past both branches without changing the list's
            // focusability.
            fragment.listView.setFocusable(false);
        }

        if (v == fragment.topOneLayout && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            isHandle = true;
        } else if (v == fragment.topThreeLayout && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            isHandle = true;
        }
        return isHandle;
    }
}
