/*
 * On the first key-down of D-pad right, center or Enter, moves focus into the lobby content.
 * Unless a fragment reports it is busy, it unlocks focus in the activity and focuses the first
 * child of lobbyContentLayout.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

final class FirstChildKeyListener implements View.OnKeyListener {
    private final KoLobbyActivity activity;

    FirstChildKeyListener(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                        || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                        || (keyCode == KeyEvent.KEYCODE_ENTER))) {
            // Returning false while busy leaves the key unconsumed, so the view's own handling
            // still sees it.
            if ((activity.isAnyFragmentBusy())) {
                return false;
            }
            KoLobbyActivity.setFocusLocked(activity, false);
            activity.lobbyContentLayout.getChildAt(0).requestFocus();
            // Consuming the key keeps the default focus search from acting on it as well.
            return true;
        }
        return false;
    }
}
