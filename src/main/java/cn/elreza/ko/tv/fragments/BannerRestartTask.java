/*
 * Runnable that walks back through callback, listener and fragment to call startRadar on the
 * BattleResultFragment.
 */
package cn.elreza.ko.tv.fragments;

final class BannerRestartTask implements Runnable {
    final BannerReadyCallback owner;

    BannerRestartTask(BannerReadyCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.startRadar();
    }
}
