/*
 * Ends the title animation chain. Its onAnimationEnd does nothing, so the title stays at the full
 * size that fill-after keeps.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PassOneScaleNoopListener extends AnimationEndAdapter {

    final PassOneResultFragment fragment;

    PassOneScaleNoopListener(PassOneResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
