/*
 * Sets KoLobbyActivity's animationRunning flag to true while the animator it is attached to runs
 * and back to false when it ends, so the activity can tell that a home-screen animation is in
 * progress.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * description：动画执行期间标记首页动画进行中
 */
final class AnimationBusyFlagListener extends AnimatorListenerAdapter {
    final KoLobbyActivity activity;

    AnimationBusyFlagListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    /**
     * Only the end clears the flag. Android's ValueAnimator and AnimatorSet also report an end
     * after a cancel.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.animationRunning = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.animationRunning = true;
    }
}
