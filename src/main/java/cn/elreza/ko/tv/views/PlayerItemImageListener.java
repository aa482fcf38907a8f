/*
 * Image-load listener that hides the item view's ready icon as soon as an image finishes loading.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.resource.ImageLoadingListenerAdapter;

final class PlayerItemImageListener extends ImageLoadingListenerAdapter {
    final BNetPlayerItemView view;

    PlayerItemImageListener(BNetPlayerItemView view) {
        this.view = view;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View cView, Bitmap ignoredBitmap) {
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        view.readyIcon.setVisibility(View.INVISIBLE);
    }
}
