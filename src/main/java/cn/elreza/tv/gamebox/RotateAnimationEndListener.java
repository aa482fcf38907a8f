/*
 * Chains the input-box shake. While shakeRemaining is positive, each finished shake counts it
 * down, lowers shakeOffset by shakeStep and starts the next shake. For example, 3 remaining gives
 * three more shakes, each smaller than the last.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 输入框震动：每次结束后减少一次、角度减小一步，再震动，直到次数用完
 */
final class RotateAnimationEndListener extends AnimationEndAdapter {
    final NewModifyNicknameActivity activity;

    RotateAnimationEndListener(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.shakeRemaining > 0) {
            activity.shakeRemaining--;
            activity.shakeOffset = activity.shakeOffset - activity.shakeStep;
            activity.startShakeAnimation();
        }
    }
}
