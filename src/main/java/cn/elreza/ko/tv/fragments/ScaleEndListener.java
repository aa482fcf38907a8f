package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleEndListener extends AnimationEndAdapter {
    final ScaleInAnimationListener animation;

    ScaleEndListener(final ScaleInAnimationListener animation) {
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(final Animation animation2) {
        // The callback is optional; a null callback ends the chain here.
        if (this.animation.callback != null) {
            this.animation.callback.onFinish();
        }
    }
}
