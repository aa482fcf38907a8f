package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Ends the pass-two title chain, since nothing follows the bounce.
 */
final class TitleBounceEndListener extends AnimationEndAdapter {
    final PassTwoResultFragment fragment;

    TitleBounceEndListener(PassTwoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
