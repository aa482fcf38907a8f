/*
 * Second step of the header entry: when the drop-and-fade set from slideInTopLayout ends, it moves
 * topLayout from ko_dimen_30px below back to its own place over 150 ms, keeping the end state, and
 * then passes control to HeaderScaleInListener, which starts the title scaling.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 顶部栏出框动画监听器
 */
final class HeaderSlideInListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final PassAllResultFragment owner;

    HeaderSlideInListener(PassAllResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final float slideOffset = owner.getResources().getDimension(R.dimen.ko_dimen_30px);
        // 执行出框动画
        Animation translate = new TranslateAnimation(0, 0, slideOffset, 0f);
        translate.setDuration(150); // 动画持续150ms
        translate.setRepeatCount(0);
        translate.setFillAfter(true);
        translate.setAnimationListener(new HeaderScaleInListener(this)); // 监听动画
        owner.topLayout.startAnimation(translate);
    }
}
