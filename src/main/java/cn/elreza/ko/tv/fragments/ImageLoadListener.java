/*
 * A Universal Image Loader listener for BattleResultFragment2 that reacts only to a successful
 * load, by hiding the first ready icon. The start and failure callbacks do nothing, so after a
 * failed load the icon stays as it was.
 */
package cn.elreza.ko.tv.fragments;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载完成后隐藏第一个准备图标.
 */
final class ImageLoadListener extends SimpleImageLoadingListener {

    final BattleResultFragment2 holder;

    ImageLoadListener(final BattleResultFragment2 battleResultFragment2) {
        this.holder = battleResultFragment2;
    }

    public final void a() {
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // The check skips the hide while the first slot of readyIcons has not been filled.
        if (this.holder.readyIcons[0] != null) {
            this.holder.readyIcons[0].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
    }
}
