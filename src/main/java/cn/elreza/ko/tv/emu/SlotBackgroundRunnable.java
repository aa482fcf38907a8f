/*
 * Sets the background of the slot activity's window root view, reached through titleView, to the
 * ko_black_per80 color.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.ko.core.R;

final class SlotBackgroundRunnable implements Runnable {

    final SlotBaseActivity activity;

    SlotBackgroundRunnable(SlotBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.titleView.getRootView().setBackgroundResource(R.color.ko_black_per80);
    }
}
