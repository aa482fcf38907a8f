/*
 * Reacts to the three-argument a call by running the fragment's pulseView on rightStar, passing a
 * BannerReadyCallback that later schedules the radar restart.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class BannerLoadListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment owner;

    BannerLoadListener(BattleResultFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage) {
        owner.pulseView(owner.rightStar, new BannerReadyCallback(this));
    }

}
