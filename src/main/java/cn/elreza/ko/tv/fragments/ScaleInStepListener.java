/*
 * Next step after the settle animation from ViewSlideInListener ends: it calls zoomInTitle on
 * BNetPassAllFragment, reached through that listener's fragment field.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 展开结果
 */
final class ScaleInStepListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final ViewSlideInListener owner;

    ScaleInStepListener(ViewSlideInListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 展示结果
        BNetPassAllFragment.zoomInTitle(owner.fragment);
    }
}
