/*
 * When the previous animation ends, slides buttonLayout in Y from minus ko_dimen_30px to 0 over
 * 150 ms. TitleShowListener then shows the layout and focuses backToLobbyButton.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class TitleSlideInListener extends AnimationEndAdapter {
    final PassAllResultFragment fragment;

    TitleSlideInListener(PassAllResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final float offset = -fragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation slide = new TranslateAnimation(0, 0, offset, 0);
        slide.setDuration(150L);
        slide.setRepeatCount(0);
        slide.setRepeatMode(Animation.RESTART);
        slide.setFillAfter(true);

        slide.setAnimationListener(new TitleShowListener(this));

        // setAnimation attaches the slide without starting it at once as startAnimation would, so
        // it runs when buttonLayout is next drawn.
        fragment.buttonLayout.setAnimation(slide);
    }
}
