package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * After the pass-two title's scale-in, starts its bounce back to 1x.
 */
final class TitleScaleInEndListener extends AnimationEndAdapter {
    final PassTwoResultFragment fragment;

    TitleScaleInEndListener(PassTwoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.bounceTitle();
    }
}
