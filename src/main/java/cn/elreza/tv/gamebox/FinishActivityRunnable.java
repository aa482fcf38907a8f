/*
 * Finishes the given prepare activity when run, so the finish can be posted as a task.
 */
package cn.elreza.tv.gamebox;

final class FinishActivityRunnable implements Runnable {
    final GamePrepareActivity activity;

    FinishActivityRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
