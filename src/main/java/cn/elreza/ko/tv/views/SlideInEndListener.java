package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Runs the owning slide-in listener's finish callback, if one was given, after the slide
 * completes.
 */
final class SlideInEndListener extends AnimationEndAdapter {
    final SlideInAnimationListener owner;

    SlideInEndListener(SlideInAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.owner.callback != null) {
            this.owner.callback.onFinish();
        }
    }
}
