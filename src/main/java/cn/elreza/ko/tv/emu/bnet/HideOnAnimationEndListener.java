/*
 * View animation listener that hides the challenger layout with GONE once the animation ends, so
 * it no longer takes layout space; start and repeat events are ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏视图
 */
final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final FbaBNetAgainstModeActivity activity;

    HideOnAnimationEndListener(FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.challengerLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
