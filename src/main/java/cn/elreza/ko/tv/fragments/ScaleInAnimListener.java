/*
 * Chains a follow-up animation: when the listened animation ends, scoreLayout grows from 60% to
 * full size about its own centre over 150 ms, plays once and holds its final frame because
 * fillAfter is set.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleInAnimListener extends AnimationEndAdapter {
    final BattleResultFragment fragment;

    ScaleInAnimListener(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation scoreLayoutA = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        scoreLayoutA.setDuration(150);
        scoreLayoutA.setRepeatCount(0);

        // The repeat mode only matters when the repeat count is above 0.
        scoreLayoutA.setRepeatMode(Animation.RESTART);
        scoreLayoutA.setFillAfter(true);
        fragment.scoreLayout.startAnimation(scoreLayoutA);
    }
}
