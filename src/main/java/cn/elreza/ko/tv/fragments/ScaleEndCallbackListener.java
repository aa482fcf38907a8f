/*
 * Last link of ScaleStepAnimationListener's chain: when the 150%-to-100% scale ends, it calls the
 * parent's ReadyCallback.onReady, or does nothing if that callback is null.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScaleEndCallbackListener extends AnimationEndAdapter {
    final ScaleStepAnimationListener parent;

    ScaleEndCallbackListener(final ScaleStepAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.parent.callback != null) {
            this.parent.callback.onReady();
        }
    }
}
