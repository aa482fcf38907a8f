/*
 * Image-loading callback that makes the fragment's endBgImage invisible once an image has loaded;
 * INVISIBLE keeps the view's layout space.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class HideCoverImageListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment fragment;

    HideCoverImageListener(BattleResultFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
        fragment.endBgImage.setVisibility(View.INVISIBLE);
    }
}
