/*
 * Starts the owner's flashSet when the watched animator ends normally and skips it when the
 * animator was cancelled.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RestartOnEndListener extends AnimatorListenerAdapter {
    /**
     * Reset on every start. Android calls onAnimationCancel before onAnimationEnd on a cancel, so
     * this flag is how onAnimationEnd tells a cancel apart from a normal finish.
     */
    boolean cancelled = false;

    final BattleTypeItemView owner;

    RestartOnEndListener(BattleTypeItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!cancelled) {
            // Reads flashSet through the owner at end time, so the owner must have finished
            // building it before the watched set is started.
            owner.flashSet.start();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        cancelled = false;
    }
}
