/*
 * Loops an animator on a BattleTypeItemView by restarting it each time it ends. When the animator
 * is cancelled, the loop stops and all four animation views are hidden.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RestartingAnimatorListener extends AnimatorListenerAdapter {
    boolean cancelled;
    final BattleTypeItemView self;

    RestartingAnimatorListener(BattleTypeItemView itemView) {
        cancelled = false;
        self = itemView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Android calls onAnimationCancel before onAnimationEnd, so this flag stops the restart
        // that onAnimationEnd would otherwise do.
        cancelled = true;
        self.topAnimView.setVisibility(View.INVISIBLE);
        self.bottomAnimView.setVisibility(View.INVISIBLE);
        self.leftAnimView.setVisibility(View.INVISIBLE);
        self.rightAnimView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!cancelled) {
            animator.start();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // The flag is cleared on each start, so starting again after a cancel resumes looping.
        cancelled = false;
    }
}
