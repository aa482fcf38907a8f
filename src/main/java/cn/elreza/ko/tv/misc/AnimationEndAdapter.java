package cn.elreza.ko.tv.misc;

import android.view.animation.Animation;

/**
 * Animation listener for listeners that care about some of the callbacks only (mostly the end);
 * the others do nothing.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
