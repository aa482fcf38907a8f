/*
 * Keeps KoLobbyActivity's animationRunning flag true from the start to the end of the animator it
 * listens to, so the activity can see a transition running. It sets the same flag as
 * AnimationBusyFlagListener.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * description：动画执行期间标记首页动画进行中
 */
final class TransitionBusyFlagListener extends AnimatorListenerAdapter {
    final KoLobbyActivity activity;

    TransitionBusyFlagListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    /**
     * ValueAnimator and AnimatorSet report an end after a cancel too, so the flag is reset in
     * either case.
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
