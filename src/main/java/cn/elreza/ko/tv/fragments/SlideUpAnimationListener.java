/*
 * Slides rankingLayout down into place after the preceding animation ends, starting the
 * ko_dimen_30px offset above it. It plays once over 150 ms, and NoopAnimationListener handles its
 * end, so nothing follows.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideUpAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    SlideUpAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Negating the dimension starts the view above its layout position; an offset of 30 pixels
        // gives -30, which moves down to 0.
        float fromYDelta = (-fragment.getResources().getDimension(R.dimen.ko_dimen_30px));
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, fromYDelta, 0.0f);
        translateAnimation.setDuration(150L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new NoopAnimationListener(this));
        fragment.rankingLayout.startAnimation(translateAnimation);
    }
}
