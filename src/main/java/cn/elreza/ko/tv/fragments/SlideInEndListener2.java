/*
 * Ends a slide-in chain: after the slide finishes it calls onReady on the parent's data callback,
 * and does nothing when that callback is null.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideInEndListener2 extends AnimationEndAdapter {
    final SlideInAnimListener parent;

    SlideInEndListener2(SlideInAnimListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (parent.data != null) {
            parent.data.onReady();
        }
    }
}
