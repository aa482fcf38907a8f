/*
 * Finishes the given prepare activity when run, holding a strong reference to it until the
 * runnable itself is released.
 */
package cn.elreza.ko.tv.emu.bnet;

final class FinishBNetPrepareRunnable implements Runnable {
    final BNetPrepareActivity activity;

    FinishBNetPrepareRunnable(BNetPrepareActivity bNetPrepareActivity) {
        this.activity = bNetPrepareActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
