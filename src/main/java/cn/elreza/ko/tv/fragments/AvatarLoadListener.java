/*
 * Reacts to the three-argument a call by running the fragment's pulseView on topStar, passing an
 * AvatarReadyCallback that then moves the fragment on to loadBannerImage.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class AvatarLoadListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment owner;

    AvatarLoadListener(BattleResultFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage) {
        owner.pulseView(owner.topStar, new AvatarReadyCallback(this));
    }

}
