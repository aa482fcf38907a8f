/*
 * Last step of the fade chain. When the bottom light's fade-out ends, it starts the tip animation
 * on the InsertCoinsView held by the originating InsertCoinsFadeOutListener.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 淡出结束时执行监听者
 */
final class InsertCoinsFadeDoneListener extends AnimationEndAdapter {

    final InsertCoinsFadeOutListener fadeListener;

    InsertCoinsFadeDoneListener(InsertCoinsFadeOutListener fadeListener) {
        this.fadeListener = fadeListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        InsertCoinsView.showTipAnimation(fadeListener.view);
    }
}
