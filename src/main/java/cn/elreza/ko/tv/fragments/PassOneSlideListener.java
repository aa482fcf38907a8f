/*
 * Second panel step: once the slide-in ends, moves paramentLayout in Y from the ko_dimen_30px
 * offset to its laid-out position over 150 ms. It then starts the title through
 * PassOneScaleStartListener.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PassOneSlideListener extends AnimationEndAdapter {
    final PassOneResultFragment fragment;

    PassOneSlideListener(PassOneResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        float marginTop = fragment.getResources().getDimension(R.dimen.ko_dimen_30px);

        Animation slide = new TranslateAnimation(0, 0, marginTop, 0);
        slide.setDuration(150L);
        slide.setRepeatCount(0);
        // Keeps the panel at Y 0, its laid-out position, after the settle.
        slide.setFillAfter(true);
        slide.setAnimationListener(new PassOneScaleStartListener(this));
        fragment.paramentLayout.startAnimation(slide);
    }
}
