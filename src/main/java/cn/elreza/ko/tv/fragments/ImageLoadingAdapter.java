/*
 * Base SimpleImageLoadingListener for BattleResultFragment2's image loads. Loading start and
 * failure are final no-ops, so a subclass can react only to completion by overriding
 * onLoadingComplete, which is also empty here.
 */
package cn.elreza.ko.tv.fragments;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadingAdapter extends SimpleImageLoadingListener {
    final BattleResultFragment2 owner;

    private ImageLoadingAdapter(final BattleResultFragment2 owner) {
        this.owner = owner;
    }

    /**
     * The marker byte is ignored; subclasses call this package-private form because the
     * one-argument constructor is private.
     */
    ImageLoadingAdapter(final BattleResultFragment2 owner, final byte marker) {
        this(owner);
    }

        @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
    }

    public final void a() {
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
    }
}
