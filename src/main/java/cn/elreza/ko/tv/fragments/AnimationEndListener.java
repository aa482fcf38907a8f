/*
 * Holds a SlideAnimationListener as its owner, and its onAnimationEnd override takes no action
 * when an animation ends.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class AnimationEndListener extends AnimationEndAdapter {
    final SlideAnimationListener owner;

    AnimationEndListener(SlideAnimationListener customListener) {
        this.owner = customListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
