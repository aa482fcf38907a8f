/*
 * Bridges the coin animation to the stamp animation. When the coin animation ends, it posts a
 * DelayedInvokeRunnable on the battle-result fragment's handler to run 500 ms later.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class DelayedRunListener extends AnimationEndAdapter {
    final BounceAnimationListener parent;

    DelayedRunListener(final BounceAnimationListener listener) {
        this.parent = listener;
    }

    /**
     * 延迟500毫秒后执行后续动画
     *
     * @param animation 动画
     */
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The delay is posted on the handler rather than run inline, so the stamp starts 500 ms
        // after the coin settles, not inside the animation callback.
        parent.parent.handler.postDelayed(new DelayedInvokeRunnable(this), 500);
    }
}
