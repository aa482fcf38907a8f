package cn.elreza.ko.tv.emu.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StepFinishListener extends AnimatorListenerAdapter {
    private final FbaNoviceTeachingActivity activity;

    private final int index;

    StepFinishListener(FbaNoviceTeachingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The stage of this index is reported, then presses count toward the new stage again.
        activity.reportStage(index);
        activity.hintPending = false;
    }
}
