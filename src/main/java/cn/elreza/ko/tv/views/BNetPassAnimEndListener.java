/*
 * Chains two animations: when its animation ends, it starts the winner bounce on the
 * BNetPassAllItemView it was built with.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class BNetPassAnimEndListener extends AnimationEndAdapter {

    final BNetPassAllItemView view;

    BNetPassAnimEndListener(BNetPassAllItemView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BNetPassAllItemView.playWinnerBounce(view);
    }
}
