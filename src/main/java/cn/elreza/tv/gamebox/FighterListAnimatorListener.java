/*
 * Keeps FighterListActivity's isAnimating flag true while a property Animator runs: set when it
 * starts, cleared when it ends, after the base adapter's handling.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FighterListAnimatorListener extends AnimatorListenerAdapter {

    final FighterListActivity activity;

    FighterListAnimatorListener(FighterListActivity fighterListActivity) {
        activity = fighterListActivity;
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.isAnimating = false;
    }

    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.isAnimating = true;
    }
}
