/*
 * Second half of the pass-line loop started by PassAllResultFragment.fadeSlideIn: when the fade-in
 * set ends, it moves targetView on from startOffset to twice that offset while fading it out over
 * 250 ms, keeping the end state, and ChainedFadeInListener then restarts fadeSlideIn with the same
 * values.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideOutAnimationListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final PassAllResultFragment fragment;
    /**
     * 起始偏移量
     */
    final float startOffset;
    /**
     * 目标View
     */
    final View targetView;

    SlideOutAnimationListener(PassAllResultFragment fragment, float startOffset, View targetView) {
        this.fragment = fragment;
        this.startOffset = startOffset;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 移动动画
        Animation translateAnimation = new TranslateAnimation(startOffset, 2 * startOffset, 0, 0);
        translateAnimation.setDuration(250); // 动画持续250ms
        // 透明度动画
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        // 组合动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        // 监听动画
        animationSet.setAnimationListener(new ChainedFadeInListener(this));
        // 如果Fragment没有被Detach，则开始动画
        if (!fragment.isDetached()) {
            targetView.startAnimation(animationSet);
        }
    }
}
