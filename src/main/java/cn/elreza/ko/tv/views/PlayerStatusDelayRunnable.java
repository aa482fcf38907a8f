/*
 * Delayed task that reads its view and index from the listener that posted it, then pulses that
 * player's info.
 */
package cn.elreza.ko.tv.views;

final class PlayerStatusDelayRunnable implements Runnable {
    final PlayerStatusDelayListener parent;

    PlayerStatusDelayRunnable(PlayerStatusDelayListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.view.pulsePlayerInfo(parent.index);
    }
}
