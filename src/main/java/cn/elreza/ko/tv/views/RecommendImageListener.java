/*
 * Image loading listener for a RecommendItemView that reacts only to a completed load. If the view
 * holds focus when the image arrives, it plays the zoom-in, so a focused item whose image loads
 * late still gets its focus effect. Start, failure and cancel do nothing.
 */
package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class RecommendImageListener implements ImageLoadingListener {
    final RecommendItemView owner;

    private RecommendImageListener(RecommendItemView recommendItemView) {
        owner = recommendItemView;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    RecommendImageListener(RecommendItemView view, byte ignored) {
        this(view);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingStarted(final String s, final View view) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        if (owner.hasFocus()) {
            owner.playZoomIn();
        }
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
    }
}
