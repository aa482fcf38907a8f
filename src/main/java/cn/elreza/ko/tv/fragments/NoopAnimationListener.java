/*
 * End listener for the rankingLayout slide started by SlideUpAnimationListener. onAnimationEnd is
 * empty, so nothing follows that slide, and the parent reference is only stored.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class NoopAnimationListener extends AnimationEndAdapter {
    final SlideUpAnimationListener parent;

    NoopAnimationListener(final SlideUpAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
