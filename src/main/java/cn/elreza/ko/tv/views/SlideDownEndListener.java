package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Final stage of the slide-down sequence, which fades the hint in once the background is in place.
 */
final class SlideDownEndListener extends AnimationEndAdapter {
    final SlideDownAnimationListener owner;

    SlideDownEndListener(SlideDownAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.view.fadeInHint();
    }
}
