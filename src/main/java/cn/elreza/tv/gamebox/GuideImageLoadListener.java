package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * <p/>
 * 引导图加载完成后，隐藏焦点图并开始动画。
 */
final class GuideImageLoadListener implements com.b.a.b.f.a {

    final BNetExerciseGuideActivity activity;

    GuideImageLoadListener(BNetExerciseGuideActivity bNetExerciseGuideActivity) {
        this.activity = bNetExerciseGuideActivity;
    }

    @Override
    public final void a(String imageUri, View view) {
    }

    @Override
    public final void a(String imageUri, View view, Bitmap loadedImage) {
        activity.personTwoFocusImage.setVisibility(View.INVISIBLE);
        activity.personTwoImage.startAnimation(activity.zoomOutAnimTwo);
    }

    @Override
    public final void a(String imageUri, View view, com.b.a.b.a.b failReason) {
    }

    @Override
    public final void a() {
    }
}
