/*
 * Slides topLayout up into place after the preceding animation ends, from the ko_dimen_30px offset
 * below to 0. It plays once over 150 ms and is held at its end. SlideEndListener then lights the
 * stars on a win or stamps the result image on a loss.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class TopLayoutSettleListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    TopLayoutSettleListener(final BattleResultFragment2 battleResultFragment2) {
        this.fragment = battleResultFragment2;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final float dimension = fragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, dimension, 0.0f);
        translateAnimation.setDuration(150);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SlideEndListener(this));
        fragment.topLayout.startAnimation(translateAnimation);
    }
}
