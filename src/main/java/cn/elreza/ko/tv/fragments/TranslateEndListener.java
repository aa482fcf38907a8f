/*
 * Starts the button-bar animation once a result-screen animation ends. buttonLayout moves from a
 * vertical offset of ko_dimen_30px back to its place over 150 ms and keeps its end state.
 * ClearAnimationListener then clears the animation and shows the bar.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 动画结束后执行按钮栏的位移动画
 */
final class TranslateEndListener extends AnimationEndAdapter {
    final BattleResultFragment parent;

    TranslateEndListener(final BattleResultFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(final Animation arg0) {
        // The dimension comes from the fragment's own resources, so no activity lookup is needed
        // here.
        final float tranY = parent.getResources().getDimension(R.dimen.ko_dimen_30px);
        final Animation translateAnimation = new TranslateAnimation(0, 0, tranY, 0);
        translateAnimation.setDuration(150);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setFillAfter(true);
        // Without this listener, the bar would keep its fill-after animation and would not be made
        // visible at the end.
        translateAnimation.setAnimationListener(new ClearAnimationListener(this));
        parent.buttonLayout.setAnimation(translateAnimation);
    }
}
