/*
 * When ready, calls loadBannerImage on the fragment, reached through the AvatarLoadListener that
 * created this callback.
 */
package cn.elreza.ko.tv.fragments;

final class AvatarReadyCallback implements ReadyCallback {
    final AvatarLoadListener owner;

    AvatarReadyCallback(AvatarLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.owner.loadBannerImage();
    }

}
