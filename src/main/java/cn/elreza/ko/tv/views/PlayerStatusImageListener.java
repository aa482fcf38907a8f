/*
 * Image-load listener that hides the first ready icon once the image load completes, without
 * taking the icon out of layout.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.resource.ImageLoadingListenerAdapter;

final class PlayerStatusImageListener extends ImageLoadingListenerAdapter {
    final BNetPlayerStatusView view;

    PlayerStatusImageListener(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View cView, Bitmap ignoredBitmap) {
        // Index 0 is the first slot, so readyIcons must contain at least one entry.
        this.view.readyIcons[0].setVisibility(View.INVISIBLE);
    }
}
