/*
 * When ready, posts a BannerRestartTask on the fragment's handler with a delay of 500, so
 * startRadar runs later rather than at once.
 */
package cn.elreza.ko.tv.fragments;

final class BannerReadyCallback implements ReadyCallback {
    final BannerLoadListener owner;

    BannerReadyCallback(BannerLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.owner.handler.postDelayed(new BannerRestartTask(this), 500);
    }

}
