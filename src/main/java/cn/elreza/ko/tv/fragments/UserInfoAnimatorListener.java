/*
 * Tracks the user-info panel's enter animator. At start it makes bgLayout visible and sets
 * animating. At end it clears animating and calls showListener.onShow() when a listener is set.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class UserInfoAnimatorListener extends AnimatorListenerAdapter {
    final UserInfoFragment fragment;

    UserInfoAnimatorListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        fragment.animating = false;
        if (fragment.showListener != null) {
            fragment.showListener.onShow();
        }
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        // bgLayout is made visible when the slide begins, so the panel appears as the animation
        // starts rather than before it.
        fragment.bgLayout.setVisibility(View.VISIBLE);
        fragment.animating = true;
    }
}
