/*
 * After the preceding animation ends, scales scoreLayout from 60% to 100% around its centre over
 * 150 ms. It plays once and keeps its final frame, and no listener is attached, so nothing chains
 * after it.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScoreScaleInListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;
    ScoreScaleInListener(final BattleResultFragment2 battleResultFragment2) {
        this.fragment = battleResultFragment2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);
        fragment.scoreLayout.startAnimation(scaleAnimation);
    }
}
