/*
 * Image loading listener that hides the fragment's coinShow once a load completes; the loaded uri,
 * view and bitmap are not looked at.
 */
package cn.elreza.ko.tv.fragments;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * On the Bitmap callback, hides coinShow while keeping its layout space.
 */
final class HideCoinShowListener extends ImageLoadingAdapter {
    final BattleResultFragment2 fragment;

    HideCoinShowListener(final BattleResultFragment2 fragment) {
        // The fragment and a zero byte go to the ImageLoadingAdapter constructor.
        super(fragment, (byte) 0);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // Only the completion callback is overridden here, so the hiding happens only after a
        // finished load.
        fragment.coinShow.setVisibility(View.INVISIBLE);
    }
}
