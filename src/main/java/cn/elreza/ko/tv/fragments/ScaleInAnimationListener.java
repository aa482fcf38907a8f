/*
 * Second stage of a click-scale effect in BattleResultFragment2. When the first animation ends,
 * the view shrinks from 1.5 times its size back to normal over 150 ms, and ScaleEndListener then
 * calls the optional OnFinishCallback.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleInAnimationListener extends AnimationEndAdapter {
    final OnFinishCallback callback;
    final BattleResultFragment2 fragment;
    final View view;

    ScaleInAnimationListener(final BattleResultFragment2 battleResultFragment2, final OnFinishCallback callback, final View view) {
        this.fragment = battleResultFragment2;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Pivots at 0.5 relative to itself, so the view scales about its own centre.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150L);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new ScaleEndListener(this));
        // Starting this animation on the same view replaces the one that has just ended, so the
        // two stages play back to back.
        view.startAnimation(scaleAnimation);
    }
}
