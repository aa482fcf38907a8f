/*
 * When the slide-out animation ends, calls PassTwoResultFragment's static onSlideOutFinished for
 * this fragment. Whatever follows the slide-out therefore runs only after the animation has
 * finished.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideOutEndListener extends AnimationEndAdapter {
    final PassTwoResultFragment fragment;

    SlideOutEndListener(final PassTwoResultFragment passTwoResultFragment) {
        this.fragment = passTwoResultFragment;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        PassTwoResultFragment.onSlideOutFinished(fragment);
    }
}
