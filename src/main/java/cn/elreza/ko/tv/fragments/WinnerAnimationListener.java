/*
 * Animates coinShow after the preceding animation ends, with the effect chosen by isWin. A win
 * scales it in while endBgBig plays the radar light animation. A loss slides it up into place from
 * the ko_dimen_30px offset below. When the coin animation ends, DelayedShowListener waits 500 ms
 * and ShowResultRunnable then shows the result card.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import android.view.animation.AnimationUtils;

final class WinnerAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    WinnerAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation coinAnimation;
        if (fragment.isWin) {
            // Win: shrinks from 130% to 100% around the view's centre.
            coinAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            coinAnimation.setDuration(150);
        } else {
            final float fromYDelta = this.fragment.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
            coinAnimation = new TranslateAnimation(0.0f, 0.0f, fromYDelta, 0.0f);
            coinAnimation.setDuration(150);
        }
        coinAnimation.setRepeatCount(0);
        // With a repeat count of 0 the animation plays exactly once.
        coinAnimation.setRepeatMode(Animation.RESTART);
        coinAnimation.setFillAfter(true);
        coinAnimation.setAnimationListener(new DelayedShowListener(this));
        // Only a win animates endBgBig here; on a loss it is left untouched.
        if (fragment.isWin) {
            fragment.endBgBig.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.ko_radar_light));
        }
        fragment.coinShow.startAnimation(coinAnimation);
    }
}
