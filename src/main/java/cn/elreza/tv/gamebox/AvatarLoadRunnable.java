package cn.elreza.tv.gamebox;

final class AvatarLoadRunnable implements Runnable{
    final NewModifyAvatarActivity activity;
    AvatarLoadRunnable(NewModifyAvatarActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        // Runs the activity's startExitAnimation when this task is executed.
        activity.startExitAnimation();
    }
}
