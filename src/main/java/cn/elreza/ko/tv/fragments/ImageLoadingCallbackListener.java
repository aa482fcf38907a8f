/*
 * Hides the fragment's second ready icon once an image load completes, and ignores load start and
 * failure. It extends SimpleImageLoadingListener directly rather than ImageLoadingAdapter.
 */
package cn.elreza.ko.tv.fragments;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadingCallbackListener extends SimpleImageLoadingListener {
    final BattleResultFragment2 fragment;

    ImageLoadingCallbackListener(final BattleResultFragment2 battleResultFragment2) {
        this.fragment = battleResultFragment2;
    }

    public final void a() {
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // If readyIcons[1] is unset there is nothing to hide. INVISIBLE keeps the icon's layout
        // space, so neighbouring views do not shift.
        if (this.fragment.readyIcons[1] != null) {
            this.fragment.readyIcons[1].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
    }
}
