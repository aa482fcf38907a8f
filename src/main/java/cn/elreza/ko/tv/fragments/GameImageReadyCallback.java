/*
 * When ready, calls loadAvatarImage on the fragment, reached through the GameImageLoadListener
 * that created this callback.
 */
package cn.elreza.ko.tv.fragments;

final class GameImageReadyCallback implements ReadyCallback {
    final GameImageLoadListener owner;

    GameImageReadyCallback(GameImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.owner.loadAvatarImage();
    }

}
