package cn.elreza.ko.tv.emu.teaching;

final class RestartStepsRunnable implements Runnable {
    private final FbaNoviceTeachingActivity activity;

    RestartStepsRunnable(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final void run() {
        // The teaching is marked finished first, so exitGame shows the finished prompt.
        activity.finished = true;
        activity.exitGame();
    }
}
