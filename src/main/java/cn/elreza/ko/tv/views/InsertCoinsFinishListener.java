/*
 * Advances the insert-coins sequence: when its animation ends, it starts the slot light animation
 * on the same InsertCoinsView.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class InsertCoinsFinishListener extends AnimationEndAdapter {

    final InsertCoinsView view;

    InsertCoinsFinishListener(InsertCoinsView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        InsertCoinsView.startSlotLightAnimation(view);
    }
}
