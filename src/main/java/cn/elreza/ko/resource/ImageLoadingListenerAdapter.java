package cn.elreza.ko.resource;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.log.Logger;

public class ImageLoadingListenerAdapter implements com.b.a.b.f.a {
    private static final Logger logger = Logger.getLogger(ImageLoadingListenerAdapter.class);
    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public final void a() {
    }
}
