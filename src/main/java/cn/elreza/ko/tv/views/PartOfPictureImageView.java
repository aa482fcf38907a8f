/*
 * Shows a bitmap scaled so its height matches the view's height and drawn from the left edge, so
 * any extra width is cut off on the right. Every setter stores the bitmap and calls requestLayout.
 * The layout pass first records the view size in onSizeChanged, then onLayout rebuilds imageMatrix
 * from that size, and onDraw paints the bitmap through imageMatrix. onLayout also creates a
 * PictureScrollRunnable on the first layout that has a bitmap, giving it the overflow width and
 * scrollDuration, and resets its offset to 0. Only the two background setters post a
 * PictureScrollResetRunnable after storing a bitmap.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.log.Logger;

/**
 * 按高度缩放并显示部分背景画面的View，左右会裁减
 */
public class PartOfPictureImageView extends View {

    private static final Logger log = Logger.getLogger(PartOfPictureImageView.class);
    // 图片资源
    private Bitmap bitmap;
    // 视图尺寸
    private int viewHeight;
    private int viewWidth;
    // 缩放Matrix
    Matrix scaleMatrix;
    // 描画Matrix
    Matrix imageMatrix;

    /**
     * Static, so one anti-aliased Paint is shared by every instance of this view.
     */
    private static Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 基准高度
    private int referenceHeight = 1080;

    // 滚动时间(单位：毫秒）
    private int scrollDuration = 30000;
    PictureScrollRunnable scroller;

    /**
     * A Handler made with no arguments binds to the Looper of the thread that builds the view, and
     * it is handed to the scroller in onLayout.
     */
    private Handler handler = new Handler();

    public PartOfPictureImageView(final Context context) {
        super(context);
        initMatrices();
    }

    public PartOfPictureImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initMatrices();
    }

    public PartOfPictureImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initMatrices();
    }

    private void initMatrices() {
        scaleMatrix = new Matrix();
        imageMatrix = new Matrix();
    }

    private void scheduleUpdate() {
        // post() runs the reset on the UI thread after the current call returns, so it runs after
        // the requestLayout made just before it.
        post(new PictureScrollResetRunnable(this));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Drawing a recycled bitmap makes Canvas throw, so a recycled or missing bitmap draws
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (bitmap != null) {
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            // The scale factor comes from height alone. Example: a 3840x1080 bitmap in a 1920x720
            // view gives rate 0.667, a scaled width of 2560, and totalLength |2560 - 1920| = 640.
            // Before onSizeChanged has run, viewHeight is 0, so rate is 0.
            float rate = (float) viewHeight / bHeight;
            // Math.abs makes the length positive even when the scaled bitmap is narrower than the
            // view.
            int totalLength = Math.abs((int) (bWidth * rate - viewWidth));

            // The scroller is built only once, so its length and duration stay fixed at the values
            // from the first layout that had a bitmap, even if the bitmap or size changes later.
            if (scroller == null) {
                scroller = new PictureScrollRunnable(this, handler, totalLength, scrollDuration);
            }

            scroller.offset = 0;
            scaleMatrix.reset();
            scaleMatrix.postScale(rate, rate);

            // imageMatrix holds the scale only, with no translation, so the bitmap is anchored at
            // x=0.
            imageMatrix.reset();
            imageMatrix.postConcat(scaleMatrix);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // During layout these sizes are set before onLayout runs, and onLayout reads them.
        this.viewHeight = h;
        this.viewWidth = w;
    }

    @Override
    public void setBackground(Drawable d) {
        // Other Drawable types are ignored, and super is not called, so the View's own background
        // is never set through this method.
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bgDrawable = (BitmapDrawable) d;
            bitmap = bgDrawable.getBitmap();
            requestLayout();
            if (bitmap != null) {
                scheduleUpdate();
            }
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable d) {
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bgDrawable = (BitmapDrawable) d;
            bitmap = bgDrawable.getBitmap();
            requestLayout();
            if (bitmap != null) {
                scheduleUpdate();
            }
        }
    }

    /**
     * Unlike the background setters, this schedules no scroll reset. A null bitmap makes onDraw
     * draw nothing.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.requestLayout();
    }

    public void setImageDrawable(BitmapDrawable d) {
        // A null drawable throws IllegalArgumentException.
        if (d != null && d instanceof BitmapDrawable) {
            this.bitmap = d.getBitmap();
            this.requestLayout();
        } else {
            throw new IllegalArgumentException();
        }
    }


    private int imageResId;

    public void setImageResId(int resId) {
        Resources resources = this.getResources();
        if(resources != null) {
            // A drawable that is not a BitmapDrawable (a shape, for example) throws
            // IllegalArgumentException, and imageResId is recorded only after the check passes.
            Drawable drawable = resources.getDrawable(resId);
            if (drawable != null && drawable instanceof BitmapDrawable) {
                this.imageResId = resId;
                setImageDrawable((BitmapDrawable)drawable);
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

}
