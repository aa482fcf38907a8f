/*
 * On a key-down of D-pad right, center or Enter, hands control to the fragment of the selected nav
 * item unless a fragment is busy. Unlike FirstChildKeyListener, it calls onEnter on the
 * LobbyFragment stored in activity.fragments at selectedNavIndex instead of focusing a child view.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.tv.fragments.LobbyFragment;

final class FragmentKeyListener implements View.OnKeyListener {
    private final KoLobbyActivity activity;

    FragmentKeyListener(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                        || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                        || (keyCode == KeyEvent.KEYCODE_ENTER))) {
            if ((activity.isAnyFragmentBusy())) {
                return false;
            }
            // Focus is unlocked before the lookup, so it stays unlocked even when no fragment is
            // entered.
            KoLobbyActivity.setFocusLocked(activity, false);
            LobbyFragment lobbyFragment
                    = (LobbyFragment) activity.fragments.get(activity.selectedNavIndex);
            // A missing or hidden fragment leaves the key unconsumed, and it falls through to the
            // default handling.
            if ((lobbyFragment != null) && (lobbyFragment.isVisible())) {
                lobbyFragment.onEnter();
                return true;
            }
        }
        return false;
    }
}
