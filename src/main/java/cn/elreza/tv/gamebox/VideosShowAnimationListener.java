/*
 * Keeps the activity's animating flag true while the attached animation runs. The flag is set when
 * the animation starts and cleared when it ends, and Android also calls the end callback after a
 * cancel.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Show Animation
 */
final class VideosShowAnimationListener extends AnimatorListenerAdapter {
    /** activity Field Declaration  */
    final VideosShowActivity activity;

    VideosShowAnimationListener(VideosShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.animating = true;
    }
}
