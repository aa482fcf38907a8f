package com.quanotor.tyLocal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;

/**
 * Stand-in for the Tianyi zone SMS SDK's image helpers: images come from the class path (null
 * when absent, as here: the SDK's images are not shipped).
 */
public class ResourceHelper {
    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap loadBitmap(Context context, String path) {
        InputStream in = ResourceHelper.class.getClassLoader().getResourceAsStream(path);
        return in == null ? null : BitmapFactory.decodeStream(in);
    }

    public static NinePatchDrawable toNinePatchDrawable(Bitmap bitmap) {
        if (bitmap == null || !NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            return null;
        }
        return new NinePatchDrawable(null, bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
    }
}
