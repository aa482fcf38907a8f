/*
 * Adapts an image loader callback to CycleImageView: a finished load and a failed load both call
 * onImageLoadFinished, while start and cancel are ignored.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class CycleImageLoadListener implements ImageLoadingListener {

    final CycleImageView cycleView;

    CycleImageLoadListener(CycleImageView view) {
        cycleView = view;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        cycleView.onImageLoadFinished();
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
        // The view is told the same thing after a failed load as after a successful one.
        cycleView.onImageLoadFinished();
    }
}
