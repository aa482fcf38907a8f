/*
 * Image loading listener for BattleResultFragment2 whose callbacks all do nothing:
 * onLoadingComplete is overridden with an empty body, and the started and failed handlers are the
 * empty final ones from ImageLoadingAdapter.
 */
package cn.elreza.ko.tv.fragments;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

final class EmptyImageLoadListener extends ImageLoadingAdapter {
    final BattleResultFragment2 fragment;

    EmptyImageLoadListener(final BattleResultFragment2 fragment) {
        super(fragment, (byte) 0);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
    }
}
