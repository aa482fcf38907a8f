/*
 * Image-loading callback for BattleResultFragment whose onImageLoaded does nothing, so a finished
 * load leaves the fragment's views as they are.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class EmptyImageListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment fragment;

    EmptyImageListener(BattleResultFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {

    }
}
