/*
 * Animator listener that tears down the prepare screen once the animation ends: it drops all
 * queued uiHandler work, leaves the battle room and finishes the activity.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后离开房间并关闭页面
 */
final class FinishAnimationEndListener extends AnimatorListenerAdapter {
    final BNetStageModePrepareActivity activity;

    FinishAnimationEndListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BNetStageModePrepareActivity.clearFirstResume(this.activity);
        // Queued messages are dropped before leaving so that a delayed one, such as 3007, cannot
        // fire after the activity finishes.
        this.activity.uiHandler.removeCallbacksAndMessages(null);
        this.activity.leaveRoom();
        BNetStageModePrepareActivity.resetFirstResume(this.activity);
        this.activity.finish();
    }
}
