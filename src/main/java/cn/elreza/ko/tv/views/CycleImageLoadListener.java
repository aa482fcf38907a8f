package cn.elreza.ko.tv.views;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The success and failure callbacks both call onImageLoadFinished, so the cycle moves on whether
 * or not the image loaded. The other two callbacks do nothing.
 */
final class CycleImageLoadListener implements com.b.a.b.f.a {

    final CycleImageView cycleView;

    CycleImageLoadListener(CycleImageView view) {
        cycleView = view;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String s, View view) {
    }

    @Override
    public final void a(String s, View view, Bitmap bitmap) {
        cycleView.onImageLoadFinished();
    }

    @Override
    public final void a(String s, View view, com.b.a.b.a.b failReason) {
        cycleView.onImageLoadFinished();
    }
}
