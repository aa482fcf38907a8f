package cn.elreza.ko.tv.emu.teaching;

final class LoadStepRunnable implements Runnable {
    private final FbaNoviceTeachingActivity activity;

    LoadStepRunnable(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final void run() {
        // Reruns showStageTip for the current stage without changing it.
        activity.showStageTip(activity.stage);
    }
}
