/*
 * Draws a progress bar from bitmaps held in a BitmapAnimationHolder and can draw a centred text
 * over it. Size and text styling come from styled attributes at construction. onAttachedToWindow
 * scales the holder's matrix to the thumb size, and onMeasure centres the thumb and text inside
 * the view's measured bounds. onDraw chooses one bitmap from the holder's flags and can clip it to
 * the progress. The holder is dropped on detach and rebuilt on the next attach, so drawing and
 * measuring rely on attach having run first.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.core.R;

import org.android.util.common.LOG;

/**
 * Progress bar drawn from bitmaps, with an optional text on top.
 */
public class BitmapProgressBar extends View {
    // current progress
    private int progress = 0;
    // text drawn over the bar
    private String text = tag;

    // default configure
    /** simple name of this class, also the initial text */
    static final String tag = BitmapProgressBar.class.getSimpleName();
    /**
     * Opaque white; it is replaced by the textColor attribute when one is given.
     */
    private int textColor = 0xFFFFFFFF;
    private int textStrokeColor = 0xFF000000;
    private int textSize;
    private int textShadowRadius;
    private int thumbWidth;
    private int thumbHeight;
    private int thumbTop;
    private int thumbLeft;
    private float textX;
    private float textY;

    /**
     * One Paint used for the overlay text; the bitmaps are drawn with the holder's own paint.
     */
    private Paint paint;
    BitmapAnimationHolder stateDrawable;
    /**
     * The same listener instance is registered in initAttrs and called by dispatchFocusChange, so
     * real and forwarded focus changes go through one handler.
     */
    private BitmapProgressFocusListener focusChangeListener = new BitmapProgressFocusListener(this, (byte) 0);
    /**
     * The text is drawn only when this is false, and it starts as true.
     */
    private boolean textHidden = true;

    // ////////////////////////////////////////
    // Constructors
    //
    public BitmapProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initDrawable(context);
    }

    /**
     * Attribute fallbacks are 442 by 95 for the thumb, 42 for the text size and 10 for the shadow
     * radius, all in pixels.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.bpb);
        thumbWidth = attrArray.getDimensionPixelSize(R.styleable.bpb_thumb_width, 442);
        thumbHeight = attrArray.getDimensionPixelSize(R.styleable.bpb_thumb_height, 95);
        // getString returns null when the attribute is absent, which replaces the class-name
        // default; setText compares with TextUtils.equals, which accepts null.
        text = attrArray.getString(R.styleable.bpb_text);
        textColor = attrArray.getColor(R.styleable.bpb_textColor, textColor);
        // The fallback stroke colour is opaque yellow, not the black set in the field, which is
        // never used here.
        textStrokeColor = attrArray.getColor(R.styleable.bpb_textStrokenColor, 0xFFFFFF00);
        textSize = attrArray.getDimensionPixelSize(R.styleable.bpb_textSize, 42);
        textShadowRadius = attrArray.getDimensionPixelSize(R.styleable.bpb_textShadowRadius, 10);
        attrArray.recycle();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        // The "stroke" is drawn as a shadow with zero offset, so it forms a halo of
        // textShadowRadius pixels around the glyphs.
        paint.setShadowLayer(textShadowRadius, 0, 0, textStrokeColor);

        this.paint = paint;
        setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * The holder receives five drawable ids, the selected state twice; it is rebuilt on attach
     * after a detach has discarded it.
     */
    private void initDrawable(Context context) {
        stateDrawable = new BitmapAnimationHolder(context.getResources(),
                R.drawable.ko_game_info_btn_selected,
                R.drawable.ko_game_info_btn_selected,
                R.drawable.ko_game_info_btn_download,
                R.drawable.ko_game_info_btn_normal,
                R.drawable.ko_game_info_btn_selected_2
        );
    }

    /**
     * post queues the task on the view's message queue, so it runs later on the UI thread and may
     * be called from another thread.
     */
    public final void postRedraw() {
        post(new BitmapProgressResetTask(this));
    }

    /**
     * Calls the listener directly, which lets callers trigger focus handling without the view
     * actually gaining or losing focus.
     */
    public final void dispatchFocusChange(boolean hasFocus) {
        focusChangeListener.onFocusChange(this, hasFocus);
    }

    public final void postReset() {
        post(new BitmapProgressStopTask(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stateDrawable == null) {
            initDrawable(getContext());
        }
        // scale the bitmaps to the thumb size
        final BitmapAnimationHolder holder = stateDrawable;
        // Scales the base bitmap to exactly thumbWidth by thumbHeight; for example, a
        // 221-pixel-wide bitmap with thumbWidth 442 scales by 442/221 = 2.0. step and repeat keep
        // the thumb size for clipping in onDraw.
        int width = holder.baseBitmap.getWidth();
        int height = holder.baseBitmap.getHeight();
        holder.step = thumbWidth;
        holder.repeat = thumbHeight;
        holder.matrix.reset();
        holder.matrix.postScale(thumbWidth * 1.0f / width, thumbHeight * 1.0f / height);
        // The translation uses the last measured offsets, or 0 before the first onMeasure, which
        // sets it again.
        stateDrawable.setTranslation(thumbLeft, thumbTop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the bitmap references and the holder lets them be garbage-collected while the
        // view is off screen.
        super.onDetachedFromWindow();
        final BitmapAnimationHolder holder = stateDrawable;
        LOG.d("cleanAttachment");
        holder.highlightBitmap = null;
        holder.overlayBitmap = null;
        holder.shadowBitmap = null;
        holder.iconBitmap = null;
        stateDrawable = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final BitmapAnimationHolder holder = stateDrawable;
        int saveCount = canvas.save();

        canvas.translate(holder.translateX, holder.translateY);

        // The holder's scale field becomes alpha, so 1.0 draws fully opaque (255) and 0.5 draws at
        // 127.
        holder.paint.setAlpha((int) (holder.scale * 255));
        // Exactly one bitmap is drawn per frame. The recycled flag wins first; otherwise the low
        // two bits of minAlpha, then bit 0x10, choose between base, overlay, shadow and highlight.
        if (holder.recycled) {
            // The clip width is step * offset / maxAlpha in integer arithmetic; for example, step
            // 442 and offset 50 give 22100 / maxAlpha pixels of the icon bitmap.
            canvas.clipRect(0, 0, holder.step * holder.offset / holder.maxAlpha, holder.repeat);
            canvas.drawBitmap(holder.iconBitmap, holder.matrix, holder.paint);
        } else if ((holder.minAlpha & 3) == 1) {
            canvas.clipRect(0, 0, holder.step * holder.offset / holder.maxAlpha, holder.repeat);
            canvas.drawBitmap(holder.baseBitmap, holder.matrix, holder.paint);
        } else if ((holder.minAlpha & 0x10) == 0x10) {
            if ((holder.minAlpha & 3) == 0) {
                canvas.drawBitmap(holder.overlayBitmap, holder.matrix, holder.paint);
            } else {
                canvas.drawBitmap(holder.shadowBitmap, holder.matrix, holder.paint);
            }
        } else {
            canvas.drawBitmap(holder.highlightBitmap, holder.matrix, holder.paint);
        }

        // The text is drawn after the restore, so it is neither translated nor clipped with the
        // bitmap.
        canvas.restoreToCount(saveCount);
        if (!textHidden) {
            canvas.drawText(text, textX, textY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        textX = width * 0.5f;
        textY = (height + textSize - textShadowRadius) * 0.5f;
        thumbTop = (height - thumbHeight) / 2;
        thumbLeft = (width - thumbWidth) / 2;
        // Requires stateDrawable to exist, which onAttachedToWindow guarantees before measuring.
        stateDrawable.setTranslation(thumbLeft, thumbTop);
    }

    /**
     * Values outside 0 to 100 are ignored completely: neither the progress nor the text changes
     * and there is no redraw.
     */
    public void setProgress(int progress) {
        boolean validRange = progress >= 0 && progress <= 100;
        if (validRange) {
            if (stateDrawable != null) {
                // offset is the numerator of the clip width in onDraw. When the holder is null
                // (detached), only the field and the text update.
                stateDrawable.offset = progress;
            }
            this.progress = progress;
            // Every accepted progress overwrites any custom text, so 42 shows as "42 %".
            this.text = progress + " %";

            invalidate();
        }
    }

    /**
     * Set the display text of progress bar.
     *
     * @param text
     *            The text to be displayed into progress bar.
     */
    public void setText(String text) {
        // Redraws only when the text actually changes, which avoids needless invalidation for
        // repeated calls.
        if (!TextUtils.equals(text, this.text)) {
            this.text = text;

            invalidate();
        }
    }

    /**
     * Set the color of text.
     *
     * @param color
     *            The color of text.
     */
    public void setTextColor(int color) {
        // The paint must also be updated because onDraw reads the colour from the paint, not from
        // textColor.
        textColor = color;
        paint.setColor(color);
        invalidate();
    }
}
