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
        // The key for this index is remapped before access$5000 runs, on every end of the
        // animation.
        activity.remapKeyCode(index);
        FbaNoviceTeachingActivity.access$5000(activity);
    }
}
