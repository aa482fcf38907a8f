/*
 * Advances the insert-coins sequence: when its animation ends, it starts the coin frame animation
 * on the same InsertCoinsView.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class InsertCoinsStepListener extends AnimationEndAdapter {

    final InsertCoinsView view;

    InsertCoinsStepListener(InsertCoinsView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        InsertCoinsView.startCoinFrameAnimation(view);
    }
}
