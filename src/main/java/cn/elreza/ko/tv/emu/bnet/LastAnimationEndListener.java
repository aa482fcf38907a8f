package cn.elreza.ko.tv.emu.bnet;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 最后一项的动画结束后继续后续流程
 */
final class LastAnimationEndListener extends AnimationEndAdapter {
    final BNetStageModePrepareActivity activity;
    final int index;

    LastAnimationEndListener(BNetStageModePrepareActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Each item gets its own listener, so only the one with index playerCount - 1 plays the title animation.
     * With 4 items, only index 3 does, so the call happens once.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (this.index == BNetStageModePrepareActivity.playerCount - 1) {
            BNetStageModePrepareActivity.playTitleAnimation(this.activity);
        }
    }
}
