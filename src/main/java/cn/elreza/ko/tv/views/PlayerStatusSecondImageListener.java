/*
 * Image-load listener that hides the second ready icon once its image finishes loading.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.resource.ImageLoadingListenerAdapter;

final class PlayerStatusSecondImageListener extends ImageLoadingListenerAdapter {
    final BNetPlayerStatusView view;

    PlayerStatusSecondImageListener(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View cView, Bitmap ignoredBitmap) {
        // Index 1 requires readyIcons to hold at least two entries, or this throws when the load
        // completes.
        this.view.readyIcons[1].setVisibility(View.INVISIBLE);
    }
}
