/*
 * Second step of a scale effect for BattleResultFragment. Once the first animation on view ends,
 * it shrinks that view from 150% to 100% over 150 ms. ScaleEndCallbackListener then calls the
 * stored ReadyCallback.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleStepAnimationListener extends AnimationEndAdapter {
    final ReadyCallback callback;
    final BattleResultFragment fragment;
    final View view;

    ScaleStepAnimationListener(final BattleResultFragment fragment, final ReadyCallback callback, final View view) {
        this.fragment = fragment;
        this.callback = callback;
        this.view = view;
    }

    // android.view.animation.Animation$AnimationListener
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f, 0.5f pivots on the view's centre. A
        // 100 px wide view starts 150 px wide, overhanging 25 px on each side.
        Animation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(150);
        scaleAnimation.setRepeatCount(0);
        // Repeat mode 1 is Animation.RESTART, which has no effect with a repeat count of 0.
        scaleAnimation.setRepeatMode(1);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new ScaleEndCallbackListener(this));
        // startAnimation attaches the animation and invalidates the view, so it starts right away
        // rather than waiting for some other redraw.
        this.view.startAnimation(scaleAnimation);
    }
}
