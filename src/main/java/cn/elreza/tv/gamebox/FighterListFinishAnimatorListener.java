/*
 * Marks FighterListActivity as animating while an Animator runs and finishes the activity when it
 * ends, clearing isAnimating before finish() is called.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FighterListFinishAnimatorListener extends AnimatorListenerAdapter {

    final FighterListActivity activity;

    FighterListFinishAnimatorListener(FighterListActivity fighterListActivity) {
        activity = fighterListActivity;
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.isAnimating = false;
        activity.finish();
    }

    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.isAnimating = true;
    }
}
