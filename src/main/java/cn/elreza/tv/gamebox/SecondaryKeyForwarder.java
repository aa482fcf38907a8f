/*
 * Passes every key event on the view to the activity's dialog as a right key event. It always
 * consumes the event, even when no dialog is set, so the view's own key handling never runs.
 */
package cn.elreza.tv.gamebox;

import android.view.KeyEvent;
import android.view.View;

final class SecondaryKeyForwarder implements View.OnKeyListener {
    final KoLobbyActivity activity;

    private SecondaryKeyForwarder(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }

    SecondaryKeyForwarder(final KoLobbyActivity lobbyActivity, byte b) {
        this(lobbyActivity);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (activity.dialog != null) {
            activity.dialog.dispatchRightKeyEvent(event);
        }
        return true;
    }
}
