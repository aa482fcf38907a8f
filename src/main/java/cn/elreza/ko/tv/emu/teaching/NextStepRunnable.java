package cn.elreza.ko.tv.emu.teaching;

final class NextStepRunnable implements Runnable {
    private final FbaNoviceTeachingActivity activity;

    NextStepRunnable(FbaNoviceTeachingActivity fbaNoviceTeachingActivity) {
        activity = fbaNoviceTeachingActivity;
    }

    @Override
    public final void run() {
        // stage is advanced first, so showStageTip receives the new value.
        activity.stage++;
        activity.showStageTip(activity.stage);
    }
}
