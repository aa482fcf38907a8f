package cn.elreza.ko.tv.emu.teaching;

import android.view.animation.Animation;

final class StepAnimationListener implements Animation.AnimationListener {
    private final FbaNoviceTeachingActivity activity;

    StepAnimationListener(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Before finished is set, the animation end moves on to the next stage; once it is set, the game
        // exits instead.
        if (!activity.finished) {
            activity.showNextStage();
        } else {
            activity.exitGame();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
