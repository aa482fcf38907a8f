/*
 * When an animator ends, applies the game-specific stage update for the stored index and
 * activity.playerSide, then starts the stored ObjectAnimator. The stage update is picked by
 * activity.gameInfo.id. If the stored animator is also the one this listener is attached to, the
 * cycle of update and restart repeats each time it ends.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class StepAnimatorListener extends AnimatorListenerAdapter {
    private final FbaNoviceTeachingActivity activity;

    private final ObjectAnimator animator;
    private final int index;

    StepAnimatorListener(FbaNoviceTeachingActivity activity, int index, ObjectAnimator animator) {
        this.activity = activity;
        this.index = index;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only 100011, 101923 and 101926 get a per-game stage update. For any gameId, animator is
        // started again when this animation ends.
        if (activity.gameInfo.id == 100011) {
            activity.updateStage(index, activity.playerSide);
        } else if (activity.gameInfo.id == 101923) {
            activity.updateStageSg(index, activity.playerSide);
        } else if (activity.gameInfo.id == 101926) {
            activity.updateStageXy(index, activity.playerSide);
        }
        animator.start();
    }
}
