/*
 * Animation-end listener that runs an optional finish callback. The status view it holds is stored
 * but never used here.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.fragments.OnFinishCallback;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class CallbackAnimationListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;
    final OnFinishCallback callback;

    CallbackAnimationListener(BNetPlayerStatusView view, OnFinishCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null callback is allowed and makes the end event a no-op.
        if (this.callback != null) {
            this.callback.onFinish();
        }
    }
}
