package cn.elreza.tv.gamebox;

/**
 * Leaves the start image for the home screen once it has been shown for a while.
 */
final class StartImageRunnable implements Runnable {
    final MainActivity activity;

    StartImageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.goHome();
    }
}
