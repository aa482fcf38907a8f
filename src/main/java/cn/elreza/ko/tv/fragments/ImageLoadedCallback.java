/*
 * When the image has loaded, plays the click-scale animation on the fragment's starRight view. Its
 * finish callback, DelayedRunCallback, then schedules the result stamp.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadedCallback extends ImageLoadingAdapter {
    final BattleResultFragment2 fragment;

    ImageLoadedCallback(BattleResultFragment2 battleResultFragment2) {
        super(battleResultFragment2, (byte) 0);
        this.fragment = battleResultFragment2;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        this.fragment.playClickScale(this.fragment.starRight, new DelayedRunCallback(this));
    }
}
