/*
 * Forwards only the end of the loading animation to the activity. Start, cancel and repeat are
 * ignored.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;

final class LobbyResLoadAnimatorListener implements Animator.AnimatorListener {
    /**
     * Activity
     */
    final LobbyResLoadActivity activity;

    LobbyResLoadAnimatorListener(LobbyResLoadActivity lobbyResLoadActivity) {
        activity = lobbyResLoadActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator also calls onAnimationEnd after a cancel. So a cancelled animation
        // still reaches onLoadingAnimationEnd.
        activity.onLoadingAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
