/*
 * When ZoomTestFragment's resume slide-in ends, this listener re-enables the fragment. It clears
 * the animating flag, makes the button focusable and notifies showListener.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听.
 */
final class ResumeAnimListener extends AnimatorListenerAdapter {
    final ZoomTestFragment fragment;

    ResumeAnimListener(ZoomTestFragment zoomTestFragment) {
        this.fragment = zoomTestFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onPrepare acts only while animating is false, so clearing it here lets that method
        // restore the button again.
        this.fragment.animating = false;
        // createContentView creates the button unfocusable. It becomes focusable only once the
        // slide-in has finished.
        this.fragment.button.setFocusable(true);
        this.fragment.showListener.onShow();
    }
}
