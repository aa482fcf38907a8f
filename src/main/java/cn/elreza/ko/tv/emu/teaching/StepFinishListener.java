package cn.elreza.ko.tv.emu.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StepFinishListener extends AnimatorListenerAdapter {
    private final FbaNoviceTeachingActivity activity;

    private final int index;

    StepFinishListener(FbaNoviceTeachingActivity fbaNoviceTeachingActivity, int i) {
        activity = fbaNoviceTeachingActivity;
        index = i;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The key for this index is remapped, then presses count toward the new stage again.
        activity.reportStage(index);
        activity.hintPending = false;
    }
}
