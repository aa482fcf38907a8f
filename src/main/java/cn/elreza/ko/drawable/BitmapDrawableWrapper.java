package cn.elreza.ko.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * BitmapDrawable that skips drawing once its bitmap is recycled (bitmaps here are shared through caches
 * that recycle replaced entries).
 */
public class BitmapDrawableWrapper extends BitmapDrawable {

	public BitmapDrawableWrapper(Bitmap bitmap) {
		super(bitmap);
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		if (bitmap != null && !bitmap.isRecycled()) {
			super.draw(canvas);
		}
	}
}
