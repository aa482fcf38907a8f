/*
 * When the animation it is registered for finishes, unlocks focus in the lobby activity so key
 * navigation can go on.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.AnimCompleteCallback;

final class LeftRightKeyCallback implements AnimCompleteCallback {
    private final KoLobbyActivity activity;

    private LeftRightKeyCallback(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }

    LeftRightKeyCallback(final KoLobbyActivity lobbyActivity, byte b) {
        this(lobbyActivity);
    }

    @Override
    public final void onAnimationFinished() {
        KoLobbyActivity.setFocusLocked(activity, false);
        if (activity.selectedNavIndex == 0) {
        }
    }
}
