package cn.elreza.ko.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.elreza.ko.log.Logger;

import com.b.a.b.e.d;

public class BackgroundDisplayer extends d {
    private static final Logger logger = Logger.getLogger(BackgroundDisplayer.class);

    public BackgroundDisplayer(View backgroundImage) {
        super(backgroundImage, (byte) 0);
    }

    @Override
    protected final void a(Bitmap bitmap, View view) {
        view.setBackgroundDrawable(new BitmapDrawableWrapper(bitmap));
    }

    @Override
    protected final void a(Drawable drawable, View view) {
        view.setBackgroundDrawable(drawable);
    }
}
