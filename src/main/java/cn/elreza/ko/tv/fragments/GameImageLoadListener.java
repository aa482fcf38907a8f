/*
 * Reacts to the three-argument a call by running the fragment's pulseView on leftStar, passing a
 * GameImageReadyCallback that then moves the fragment on to loadAvatarImage.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class GameImageLoadListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment owner;

    GameImageLoadListener(BattleResultFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage) {
        owner.pulseView(owner.leftStar, new GameImageReadyCallback(this));
    }

}
