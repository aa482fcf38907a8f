/*
 * Image-loading callback that hides the fragment's coinImage once its image has loaded, using
 * INVISIBLE so the surrounding layout does not shift.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class HideThumbImageListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment fragment;

    HideThumbImageListener(BattleResultFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
        fragment.coinImage.setVisibility(View.INVISIBLE);
    }
}
