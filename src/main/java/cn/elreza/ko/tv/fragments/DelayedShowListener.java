/*
 * When the coin animation started by WinnerAnimationListener ends, waits 500 ms on the fragment's
 * delayHandler and then runs ShowResultRunnable to show the result card.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class DelayedShowListener extends AnimationEndAdapter {
    final WinnerAnimationListener parent;

    DelayedShowListener(final WinnerAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        parent.fragment.delayHandler.postDelayed(new ShowResultRunnable(this), 500L);
    }
}
