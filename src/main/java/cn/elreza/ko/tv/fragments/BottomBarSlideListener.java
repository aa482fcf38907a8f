/*
 * Second step of the bottom bar entry in PassAllResultFragment: when the rise-and-fade set from
 * slideInBottomLayout ends, it plays a 150 ms slide from ko_dimen_30px above back to the bar's own
 * place, keeping the end state, then hands off to BottomBarRevealListener.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 底栏出框监听器
 */
final class BottomBarSlideListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final PassAllResultFragment fragment;

    BottomBarSlideListener(PassAllResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Starts at the same negated ko_dimen_30px where slideInBottomLayout stopped, so the bar
        // does not jump between the two animations.
        float fromYOffset = -fragment.getResources().getDimension(R.dimen.ko_dimen_30px); // 上移30px
        Animation translate = new TranslateAnimation(0f, 0f, fromYOffset, 0f);
        translate.setDuration(150); // 动画持续150ms
        translate.setRepeatCount(0);
        translate.setRepeatMode(Animation.RESTART);
        translate.setFillAfter(true);
        translate.setAnimationListener(new BottomBarRevealListener(this)); // 监听动画
        fragment.buttonLayout.startAnimation(translate);
    }
}
