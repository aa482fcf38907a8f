/*
 * When Universal Image Loader reports an image as loaded, plays the fragment's click scale on
 * starTop and passes a TopStarFinishCallback, whose onFinish does nothing.
 */
package cn.elreza.ko.tv.fragments;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * On the Bitmap callback, plays the click scale on starTop.
 */
final class TopStarLoadedListener extends ImageLoadingAdapter {
    final BattleResultFragment2 fragment;

    TopStarLoadedListener(final BattleResultFragment2 fragment) {
        super(fragment, (byte) 0);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // The URI, view and bitmap arguments are not used: starTop is animated whatever view the
        // image went into.
        this.fragment.playClickScale(this.fragment.starTop, new TopStarFinishCallback(this));
    }
}
