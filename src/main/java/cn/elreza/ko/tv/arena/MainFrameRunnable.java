/*
 * Makes the main activity's focusFrame visible each time it runs and changes nothing else.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

final class MainFrameRunnable implements Runnable {

    @Override
    public final void run() {
        activity.focusFrame.setVisibility(View.VISIBLE);
    }

    MainFrameRunnable(MainFrameActivity activity) {
        this.activity = activity;
    }

    private final MainFrameActivity activity;
}
