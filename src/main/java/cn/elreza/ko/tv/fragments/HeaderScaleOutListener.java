/*
 * Fourth step of the header entry: when the shrink-and-fade from scaleInResult ends, it calls
 * scaleOutResult so the title grows from 0.8 to its full size.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 结算动画监听器
 */
final class HeaderScaleOutListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final PassAllResultFragment owner;

    HeaderScaleOutListener(PassAllResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 继续缩放结果
        PassAllResultFragment.scaleOutResult(owner);
    }
}
