/*
 * Final step of the bottom bar entry: when the 150 ms settle animation from BottomBarSlideListener
 * ends, it removes the held animation, makes the bar visible and moves focus to the back-to-lobby
 * button.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class BottomBarRevealListener extends AnimationEndAdapter {

    /**
     * 底栏出框监听器
     */
    final BottomBarSlideListener owner;

    BottomBarRevealListener(BottomBarSlideListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 先清除动画
        owner.fragment.buttonLayout.clearAnimation();
        // 显示底栏
        owner.fragment.buttonLayout.setVisibility(View.VISIBLE);
        // 并且请求焦点
        owner.fragment.backToLobbyButton.requestFocus();
    }
}
