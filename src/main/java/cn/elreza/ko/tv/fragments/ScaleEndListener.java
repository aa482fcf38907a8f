/*
 * Ends the scale chain. When the settle animation started by ScaleInAnimationListener finishes,
 * this runs that listener's finish callback, if one was given.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleEndListener extends AnimationEndAdapter {
    final ScaleInAnimationListener parent;

    ScaleEndListener(final ScaleInAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        if (this.parent.callback != null) {
            this.parent.callback.onFinish();
        }
    }
}
