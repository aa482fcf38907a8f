package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.elreza.ko.log.Logger;

/**
 * 动画监听.
 */
final class ResumeAnimListener extends AnimatorListenerAdapter {
    final ZoomTestFragment fragment;

    ResumeAnimListener(ZoomTestFragment zoomTestFragment) {
        this.fragment = zoomTestFragment;
    }

    /**
     * Clears animating, lets the button take focus, then notifies showListener, which must be
     * non-null here.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        Logger logger = ZoomTestFragment.logger;
        this.fragment.animating = false;
        this.fragment.button.setFocusable(true);
        this.fragment.showListener.onShow();
    }
}
