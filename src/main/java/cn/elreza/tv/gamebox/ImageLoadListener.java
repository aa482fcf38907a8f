/*
 * Receives Universal Image Loader callbacks for ActivityCenterAdapter and ignores them. Start,
 * completion, cancellation and failure all return without touching the view or the bitmap.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ActivityCenterAdapter owner;

    ImageLoadListener(ActivityCenterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {
    }

    @Override
    public final void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
    }
}
