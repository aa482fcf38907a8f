/*
 * Brings in resultCardLayout after the preceding animation ends, with the effect chosen by isWin.
 * A win scales the card from 60% to 100% around its centre. A loss slides it up into place from
 * the ko_dimen_30px offset below. Either effect plays once over 150 ms, keeps its end state and
 * has no listener, so the chain ends here.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleOrSlideAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    ScaleOrSlideAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation cardAnimation;
        if (fragment.isWin) {
            cardAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            final float fromYDelta = this.fragment.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
            cardAnimation = new TranslateAnimation(0.0f, 0.0f, fromYDelta, 0.0f);
        }
        cardAnimation.setRepeatCount(0);
        cardAnimation.setDuration(150);
        cardAnimation.setRepeatMode(Animation.RESTART);
        cardAnimation.setFillAfter(true);
        this.fragment.resultCardLayout.startAnimation(cardAnimation);
    }
}
