/*
 * Delayed step that hides the slot animation and then the tip animation of the InsertCoinsView
 * reached through its listener.
 */
package cn.elreza.ko.tv.views;

final class InsertCoinsDelayTask implements Runnable {

    final InsertCoinsDelayListener listener;

    InsertCoinsDelayTask(InsertCoinsDelayListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        InsertCoinsView.hideSlotAnimation(listener.view);
        InsertCoinsView.hideTipAnimation(listener.view);
    }
}
