/*
 * When an animation ends, starts the next slides of a CycleImageView, the top slide first and then
 * the center slide.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class CycleAnimationEndListener extends AnimationEndAdapter {

    final CycleImageView cycleView;

    CycleAnimationEndListener(CycleImageView view) {
        cycleView = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Setting pendingStop before the end keeps both slides from starting.
        if (!cycleView.pendingStop) {
            cycleView.slideTopDown();
            cycleView.slideCenterDown();
        }
    }
}
