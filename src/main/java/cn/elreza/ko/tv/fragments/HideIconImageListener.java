/*
 * Image-loading callback that turns resultStatusIcon invisible when a load completes; unlike GONE,
 * INVISIBLE keeps the view's place in the layout.
 */
package cn.elreza.ko.tv.fragments;

import android.graphics.Bitmap;
import android.view.View;

final class HideIconImageListener extends FragmentImageLoadingAdapter {
    final BattleResultFragment fragment;

    HideIconImageListener(BattleResultFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
        fragment.resultStatusIcon.setVisibility(View.INVISIBLE);
    }
}
