/*
 * Marks the activity as animating during its exit animation and finishes the activity when the
 * animation ends. The screen therefore closes only after the animation completes or is cancelled,
 * since Android calls the end callback after a cancel too.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 关闭动画消失
 */
final class VideosShowExitAnimationListener extends AnimatorListenerAdapter {
    /** activity Field Declaration  */
    final VideosShowActivity activity;

    VideosShowExitAnimationListener(VideosShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animating = false;
        activity.finish();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.animating = true;
    }
}
