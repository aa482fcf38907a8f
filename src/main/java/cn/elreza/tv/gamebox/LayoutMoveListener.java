package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the loading layout has moved to the centre, the lobby is opened.
 */
final class LayoutMoveListener extends AnimatorListenerAdapter {
    private final LobbyResLoadActivity activity;

    LayoutMoveListener(LobbyResLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.openLobby();
    }
}
