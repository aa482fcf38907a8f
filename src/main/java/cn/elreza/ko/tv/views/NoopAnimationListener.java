/*
 * Animation-end listener that keeps a reference to the status view without ever using it.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

// does nothing when the animation ends
final class NoopAnimationListener extends AnimationEndAdapter {
    final BNetPlayerStatusView view;

    NoopAnimationListener(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
