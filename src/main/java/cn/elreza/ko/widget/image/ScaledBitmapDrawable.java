package cn.elreza.ko.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable drawn at a given size (e.g. a small blurred snapshot stretched to the screen):
 * it reports that size as its own.
 */
public class ScaledBitmapDrawable extends BitmapDrawable {

    private final int width;
    private final int height;

    public ScaledBitmapDrawable(Resources res, Bitmap bitmap, int width, int height) {
        super(res, bitmap);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
