/*
 * Moves from the prologue page to MainFrameActivity. It starts the main activity, records the
 * current time in the prologue activity's startTime, and finishes the prologue so Back does not
 * return to it.
 */
package cn.elreza.ko.tv.arena;

import android.content.Intent;

/**
 * Launch MainActivity.
 */
final class LaunchMainRunnable implements Runnable {

    /**
     * animation listener.
     */
    final PrologueAnimationListener animationListener;

    /**
     * constructor.
     *
     * @param listener {@link PrologueAnimationListener}
     */
    LaunchMainRunnable(PrologueAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(animationListener.activity, MainFrameActivity.class);
        animationListener.activity.startActivity(intent);
        animationListener.activity.startTime = System.currentTimeMillis();
        animationListener.activity.finish();
    }
}
