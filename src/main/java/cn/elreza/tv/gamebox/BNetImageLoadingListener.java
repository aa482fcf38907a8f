package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载事件
 *
 */
final class BNetImageLoadingListener implements com.b.a.b.f.a {
    /** Field Declaration */
    final BNetExerciseGuideActivity activity;

    BNetImageLoadingListener(BNetExerciseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String variant, View view) {}// Do nothing for now

    /**
     * Starts the zoom on the focus image and hides the plain image. INVISIBLE keeps its layout
     * space.
     */
    @Override
    public final void a(String variant, View view, Bitmap loadedImage) {
        activity.personTwoFocusImage.startAnimation(activity.zoomInAnimTwo);
        final View imageView = activity.personTwoImage;
        // The image view may be null; the animation above runs either way.
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void a(String variant, View view, com.b.a.b.a.b failReason) {}// Do nothing for now
}
