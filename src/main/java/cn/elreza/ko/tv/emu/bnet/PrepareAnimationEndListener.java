/*
 * Animator listener that chains animations: when the one it is attached to ends, the prepare
 * activity's entry animation is started.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后播放入场动画
 */
final class PrepareAnimationEndListener extends AnimatorListenerAdapter {
    final BNetStageModePrepareActivity activity;

    PrepareAnimationEndListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.activity.playEntryAnimation();
    }
}
