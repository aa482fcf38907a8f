/*
 * Slides buttonLayout up into place after the preceding animation ends, starting the ko_dimen_30px
 * offset below and moving to 0 over 150 ms. ShowViewAnimationListener then clears the animation
 * and makes the layout visible.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideInAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    SlideInAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        float fromYDelta = fragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        // A positive fromYDelta starts the view below its layout position; with an offset of 30
        // pixels it moves up by 30 px.
        TranslateAnimation slideIn = new TranslateAnimation(0.0f, 0.0f, fromYDelta, 0.0f);
        slideIn.setDuration(150L);
        slideIn.setRepeatCount(0);
        slideIn.setRepeatMode(Animation.RESTART);
        slideIn.setFillAfter(true);
        slideIn.setAnimationListener(new ShowViewAnimationListener(this));
        fragment.buttonLayout.startAnimation(slideIn);
    }
}
