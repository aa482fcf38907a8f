/*
 * Finishes the image teaching activity when the animator it is attached to ends.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 退出动画结束后关闭图文教学界面
 */
final class TeachingAnimatorListener extends AnimatorListenerAdapter {
    private final ImageTypeTeachStepsActivity activity;

    TeachingAnimatorListener(ImageTypeTeachStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator.cancel also reports onAnimationEnd, so a cancelled animation closes the screen
        // too.
        activity.finish();
    }
}
