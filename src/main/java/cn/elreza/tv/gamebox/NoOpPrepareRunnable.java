/*
 * A task for the prepare activity whose run does nothing when posted or called.
 */
package cn.elreza.tv.gamebox;

final class NoOpPrepareRunnable implements Runnable {
    final GamePrepareActivity activity;

    NoOpPrepareRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
