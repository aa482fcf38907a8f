/*
 * Reacts to an image load on a BNetExerciseGuideActivity screen. When loading finishes, it starts
 * mZoomInAnimTwo on mPersonTwoFocusImage, then stops any animation on mPersonTwoImage and hides
 * it, so the focus image takes its place. Start, failure and cancellation change nothing, so after
 * a failed load mPersonTwoImage stays as it was.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载事件
 *
 */
final class BNetImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /** Field Declaration */
    final BNetExerciseGuideActivity activity;

    BNetImageLoadingListener(BNetExerciseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {}// Do nothing for now

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.mPersonTwoFocusImage.startAnimation(activity.mZoomInAnimTwo);
        final View imageView = activity.mPersonTwoImage;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}// Do nothing for now

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {}
}
