/*
 * Links the end of the slot-light animation to InsertCoinsView.showTipAnimation; the start and
 * repeat callbacks stay no-ops from AnimationEndAdapter.
 */
package cn.elreza.ko.tv.views;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 卡槽发光结束后显示投币成功提示
 */
final class SlotLightListener extends AnimationEndAdapter {
    final InsertCoinsView view;
    SlotLightListener(InsertCoinsView view) {
        this.view = view;
    }
    @Override
    public final void onAnimationEnd(Animation animation) {
        InsertCoinsView.showTipAnimation(view);
    }
}
