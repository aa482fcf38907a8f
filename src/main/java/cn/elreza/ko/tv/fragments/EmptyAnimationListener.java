/*
 * An animation listener for PassTwoResultFragment whose end callback does nothing, so attaching it
 * adds no action when the animation finishes.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class EmptyAnimationListener extends AnimationEndAdapter {

    final PassTwoResultFragment fragment;

    EmptyAnimationListener(final PassTwoResultFragment passTwoResultFragment) {
        this.fragment = passTwoResultFragment;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
    }
}
