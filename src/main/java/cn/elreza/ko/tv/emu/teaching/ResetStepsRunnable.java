package cn.elreza.ko.tv.emu.teaching;

final class ResetStepsRunnable implements Runnable {
    private final FbaNoviceTeachingActivity activity;

    ResetStepsRunnable(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final void run() {
        // access$5100 runs first, then the game exits.
        FbaNoviceTeachingActivity.access$5100(activity);
        activity.exitGame();
    }
}
