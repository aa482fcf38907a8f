/*
 * Animator listener for a home-screen animation of KoLobbyActivity. On start and on end it first
 * runs the adapter's default handling and then reads the current wall-clock time in milliseconds.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * description：首页动画开始/结束的监听
 */
final class AnimationTimingListener extends AnimatorListenerAdapter {
    final KoLobbyActivity activity;

    AnimationTimingListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    /**
     * The default end handling runs before the time is read, and the same order holds at start.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        new StringBuilder("in end: ").append(System.currentTimeMillis());
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        new StringBuilder(" in start: ").append(System.currentTimeMillis());
    }
}
