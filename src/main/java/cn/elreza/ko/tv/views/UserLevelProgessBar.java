/*
 * A progress bar that draws a foreground image clipped to a share of its width. The drawable from
 * the lpb attributes is turned into a bitmap once. onMeasure centres a box of foregroundWidth ×
 * foregroundHeight and scales the bitmap to that size. onDraw then clips the box to progress
 * percent of its width and draws the scaled bitmap. Nothing is drawn until a foreground exists, a
 * measure pass has run and setProgress has set a value above 0.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class UserLevelProgessBar extends View {

    private static final Logger LOGGER = Logger.getLogger(UserLevelProgessBar.class);

    private int offsetX;
    private int offsetY;
    private int foregroundWidth;
    private int foregroundHeight;

    private int measuredWidth;
    private int measuredHeight;

    private int progress = 0;

    private Drawable foregroundDrawable;
    private Bitmap foregroundBitmap;
    private Bitmap scaledBitmap;


    public UserLevelProgessBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public UserLevelProgessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UserLevelProgessBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Draws the drawable at its intrinsic size, so it needs a positive intrinsic width and height;
     * Bitmap.createBitmap rejects sizes of 0 or less. A drawable that isn't opaque gets ARGB_8888,
     * to keep its alpha; an opaque one gets the smaller RGB_565.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor nothing is read, so no bitmap exists and nothing is drawn.
        if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lpb);
                // The defaults are raw pixel sizes: 196 wide and 14 high.
                foregroundWidth = typedArray.getDimensionPixelSize(R.styleable.lpb_lpb_width, 196);
                foregroundHeight = typedArray.getDimensionPixelSize(R.styleable.lpb_lpb_height, 14);
                foregroundDrawable = typedArray.getDrawable(R.styleable.lpb_lpb_foreground);
                typedArray.recycle();
            }
            if (foregroundDrawable != null) {
                foregroundBitmap = drawableToBitmap(foregroundDrawable);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The offsets centre the box. For example, a measured width of 240 with a box 196 wide
        // gives offsetX 22.
        canvas.translate(offsetX, offsetY);
        // The clip width uses integer math: with width 196, progress 50 gives 98 px and progress
        // 33 gives 64 px.
        canvas.clipRect(0, 0, foregroundWidth * progress / 100, foregroundHeight);
        if (scaledBitmap != null) {
            canvas.drawBitmap(scaledBitmap, 0, 0, null);
        }
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // The offsets are recomputed on every measure, so size changes made through the setters
        // take effect at the next layout pass.
        offsetX = (measuredWidth - foregroundWidth) / 2;
        offsetY = (measuredHeight - foregroundHeight) / 2;
        // The scaled copy is made only when it is missing or recycled, so it keeps the image and
        // size it was first made with.
        if (foregroundBitmap != null && (scaledBitmap == null || scaledBitmap.isRecycled())) {
            scaledBitmap = Bitmap.createScaledBitmap(foregroundBitmap, foregroundWidth, foregroundHeight, false);
        }
    }

    public void setForegroundDrawable(Drawable drawable) {
        // A null drawable is ignored and the current bitmap stays.
        if (drawable != null) {
            foregroundDrawable = drawable;
            foregroundBitmap = drawableToBitmap(foregroundDrawable);
        }
    }

    public void setForegroundHeight(int height) {
        // Values of 0 or less are ignored.
        if (height > 0) {
            foregroundHeight = height;
        }
    }

    public void setForegroundWidth(int width) {
        if (width > 0) {
            foregroundWidth = width;
        }
    }

    public void setProgress(int progress) {
        // Only values from 1 to 100 are accepted, so 0 cannot be set through this method. An
        // unchanged value skips the redraw.
        if (progress > 0 && progress <= 100 && this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

}
