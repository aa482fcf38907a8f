/*
 * Third step of the header entry: when the settle animation from HeaderSlideInListener ends, it
 * starts scaleInResult on the fragment reached through that listener's owner field.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 展开结果
 */
final class HeaderScaleInListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final HeaderSlideInListener owner;

    HeaderScaleInListener(HeaderSlideInListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 展示结果
        PassAllResultFragment.scaleInResult(owner.owner);
    }
}
