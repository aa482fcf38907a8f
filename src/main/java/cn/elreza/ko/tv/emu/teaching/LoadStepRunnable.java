package cn.elreza.ko.tv.emu.teaching;

final class LoadStepRunnable implements Runnable {
    private final FbaNoviceTeachingActivity activity;

    LoadStepRunnable(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final void run() {
        // Reruns isGamePadKeyCode for the current stage without changing it.
        activity.isGamePadKeyCode(activity.stage);
    }
}
