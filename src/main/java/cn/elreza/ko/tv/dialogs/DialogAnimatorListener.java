/*
 * Tracks a novice-guide dialog's animation: the owner's mGameStarting flag is true while the
 * animation runs and is cleared on cancel or end. Only an animation that ends without having been
 * cancelled calls NoviceGuideDialog.startTeachSteps.
 */
package cn.elreza.ko.tv.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 对话框退出动画监听
 */
final class DialogAnimatorListener extends AnimatorListenerAdapter {

    final NoviceGuideDialog owner;

    /**
     * Once set, this flag is never reset, so this listener never calls startTeachSteps again.
     */
    boolean cancelled = false;

    DialogAnimatorListener(NoviceGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.cancelled = true;
        this.owner.mGameStarting = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.mGameStarting = false;
        // Android calls onAnimationEnd after onAnimationCancel as well, so this check keeps a
        // cancelled animation from starting the steps.
        if (!this.cancelled) {
            NoviceGuideDialog.startTeachSteps(this.owner);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.owner.mGameStarting = true;
    }
}
