/*
 * Last step of the PassTwoResultFragment slide-in. Once the second-stage translation ends, this
 * calls showTitle, so the title appears only after the layout has settled.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 第二阶段平移动画结束
 */
final class SlideInEndListener extends AnimationEndAdapter {
    final SlideInStartListener outter;

    SlideInEndListener(final SlideInStartListener slideInStartListener) {
        this.outter = slideInStartListener;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        outter.fragment.showTitle();
    }
}
