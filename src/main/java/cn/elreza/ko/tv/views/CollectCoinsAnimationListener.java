/*
 * Forwards the end of an animation to CollectCoinsView.onCollectAnimationEnd; start and repeat
 * keep the behaviour inherited from AnimationEndAdapter.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class CollectCoinsAnimationListener extends AnimationEndAdapter {

    final CollectCoinsView coinsView;

    CollectCoinsAnimationListener(CollectCoinsView view) {
        coinsView = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        coinsView.onCollectAnimationEnd();
    }
}
