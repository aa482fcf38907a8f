/*
 * Loads five bitmaps from drawable resources and keeps the drawing state that goes with them: a
 * matrix, a filtered anti-aliased paint, a translation, a scale and alpha bounds. Other classes in
 * this package read the package-private fields directly. The only change this class makes after
 * construction is through the two setters.
 */
package cn.elreza.ko.tv.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import org.android.util.common.LOG;

public class BitmapAnimationHolder {
    Bitmap baseBitmap;
    Bitmap shadowBitmap;
    Bitmap overlayBitmap;
    Bitmap highlightBitmap;
    Bitmap iconBitmap;
    Paint paint;
    Matrix matrix;
    private static final String TAG = BitmapAnimationHolder.class.getSimpleName();

    float translateX = 0;
    float translateY = 0;
    float scale = 1;
    int offset = 0;
    int step = 1;
    int repeat = 1;
    int maxAlpha = 100;
    int minAlpha = 0;
    boolean recycled = false;

    /**
     * Each resource must resolve to a BitmapDrawable, because the cast throws ClassCastException
     * for any other drawable type.
     */
    public BitmapAnimationHolder(Resources resources, int base_res, int overlay_res, int shadow_res, int highlight_res, int iconRes) {
        LOG.d("cleanAttachment new");
        baseBitmap = ((BitmapDrawable) resources.getDrawable(base_res)).getBitmap();
        overlayBitmap = ((BitmapDrawable) resources.getDrawable(overlay_res)).getBitmap();
        highlightBitmap = ((BitmapDrawable) resources.getDrawable(highlight_res)).getBitmap();
        shadowBitmap = ((BitmapDrawable) resources.getDrawable(shadow_res)).getBitmap();
        iconBitmap = ((BitmapDrawable) resources.getDrawable(iconRes)).getBitmap();
        matrix = new Matrix();
        // Bitmap filtering smooths the bitmaps when the matrix scales them.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Values outside 0 to 1 are silently ignored, so setScale(1.5f) keeps the previous scale.
     */
    public final void setScale(float scale) {
        if (scale >= 0 && scale <= 1) {
            this.scale = scale;
        }
    }

    public final void setTranslation(float x, float y) {
        this.translateX = x;
        this.translateY = y;
    }

}
