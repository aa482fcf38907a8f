/*
 * When the animation it listens to ends, it continues the title motion on BNetPassAllFragment by
 * calling bounceTitle.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 结算动画监听器
 */
final class ScaleOutListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final BNetPassAllFragment fragment;

    ScaleOutListener(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 继续缩放结果
        BNetPassAllFragment.bounceTitle(fragment);
    }
}
