/*
 * Tracks focus on the left nav items. Gaining focus makes the item's index the selected nav index.
 * The rest of the reaction depends on whether the menu is expanded and on the last key code that
 * KeyCodeRecordListener recorded.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.tv.fragments.LobbyFragment;
import cn.elreza.ko.tv.views.LobbyLeftItemView;

final class LeftIndexFocusListener implements View.OnFocusChangeListener {
    private final KoLobbyActivity activity;

    private LeftIndexFocusListener(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    LeftIndexFocusListener(final KoLobbyActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LobbyLeftItemView item = (LobbyLeftItemView) view;
        if (hasFocus) {
            activity.selectedNavIndex = item.getIndex();
        }
        // Losing focus, or any change while the menu is expanded, only runs onLeftFocusLost and
        // matches the item's selected look to hasFocus.
        if ((!hasFocus) || (activity.menuExpanded)) {
            KoLobbyActivity.onLeftFocusLost(activity);
            item.setItemSelected(hasFocus);
        } else {
            // With the menu collapsed, the item is marked selected only when focus arrived via
            // D-pad left, Back or B.
            if ((activity.lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                    || (activity.lastKeyCode == KeyEvent.KEYCODE_BACK)
                    || (activity.lastKeyCode == KeyEvent.KEYCODE_B)) {
                item.setItemSelected(hasFocus);
            }
            // Focus is then locked, and the fragment for the new index, if one is stored, gets
            // onExit.
            KoLobbyActivity.setFocusLocked(activity, true);
            LobbyFragment lobbyFragment
                    = (LobbyFragment) activity.fragments.get(activity.selectedNavIndex);
            if (lobbyFragment != null) {
                lobbyFragment.onExit();
            }
        }
    }
}
