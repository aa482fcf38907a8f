/*
 * Acts on the guide image only when it finishes loading. It hides the second person's focus image
 * and starts that person's zoom-out animation. The start, failure and cancel callbacks do nothing.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * <p/>
 * 引导图加载完成后，隐藏焦点图并开始动画。
 */
final class GuideImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final BNetExerciseGuideActivity activity;

    GuideImageLoadListener(BNetExerciseGuideActivity bNetExerciseGuideActivity) {
        this.activity = bNetExerciseGuideActivity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // INVISIBLE rather than GONE, so the hidden image keeps its place in the layout while the
        // animation plays.
        activity.mPersonTwoFocusImage.setVisibility(View.INVISIBLE);
        activity.mPersonTwoImage.startAnimation(activity.mZoomOutAnimTwo);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
