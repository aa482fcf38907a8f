package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Plays after a slide ends. It plays the winner item, then moves the top and bottom line images by
 * the same distance in opposite directions.
 */
final class ResultSlideEndListener extends AnimationEndAdapter {

    final PassAllResultFragment fragment;

    ResultSlideEndListener(PassAllResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        PassAllResultFragment.playWinnerItem(fragment);

        float offset = fragment.getResources().getDimension(R.dimen.ko_dimen_130px);
        PassAllResultFragment.fadeSlideIn(fragment, fragment.topLineImage, offset);
        PassAllResultFragment.fadeSlideIn(fragment, fragment.bottomLineImage, -offset);
    }
}
