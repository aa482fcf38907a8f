package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback is empty, so each notification is ignored
 */
final class ImageLoadListener implements com.b.a.b.f.a {
    final ActivityCenterAdapter owner;

    ImageLoadListener(ActivityCenterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(String uri, View view) {
    }

    @Override
    public final void a(String uri, View view, Bitmap bitmap) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String uri, View view, com.b.a.b.a.b reason) {
    }
}
