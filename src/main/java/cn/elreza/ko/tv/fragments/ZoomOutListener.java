package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动画监听.
 */
final class ZoomOutListener extends AnimatorListenerAdapter {
    final ZoomTestFragment fragment;

    ZoomOutListener(ZoomTestFragment zoomTestFragment) {
        this.fragment = zoomTestFragment;
    }

    /**
     * The button is set GONE, then animating is cleared so onPrepare can act again. showListener is
     * notified only if one is set.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new StringBuilder("onFragmentZoomOut  mName ").append(this.fragment.name);
        this.fragment.button.setVisibility(View.GONE);
        this.fragment.animating = false;
        if (this.fragment.showListener != null) {
            this.fragment.showListener.onShow();
        }
    }
}
