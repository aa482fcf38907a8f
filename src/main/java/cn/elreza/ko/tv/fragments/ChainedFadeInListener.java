/*
 * Closes the looping pass-line motion: when the fade-out from SlideOutAnimationListener ends, it
 * calls fadeSlideIn again with the same fragment, view and offset, so the two steps alternate
 * until the fragment is detached.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 淡入动画监听器
 */
final class ChainedFadeInListener extends AnimationEndAdapter {
    /**
     * 上级监听器的引用
     */
    final SlideOutAnimationListener owner;

    ChainedFadeInListener(SlideOutAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 执行淡入动画
        PassAllResultFragment.fadeSlideIn(owner.fragment, owner.targetView, owner.startOffset);
    }
}
