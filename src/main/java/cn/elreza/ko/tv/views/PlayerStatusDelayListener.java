/*
 * When an animation ends, this listener waits 200 ms on the status view's handler and then pulses
 * the player info for the stored index.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PlayerStatusDelayListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;
    final int index;

    PlayerStatusDelayListener(BNetPlayerStatusView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The delay runs on the view's handler, so the pulse happens on the thread that owns that
        // handler.
        view.handler.postDelayed(new PlayerStatusDelayRunnable(this), 200L);
    }
}
