/*
 * Draws dashed concentric rings around the view's centre while it has focus. onMeasure derives the
 * centre, radii and ring spacing from the measured size. Focus and window visibility switch
 * drawing on and off, and startWaves queues invalidateTask after 100 ms only while both the view
 * and its window are visible. onDraw draws rings up to currentRadius, or from currentRadius out to
 * maxRadius while expanding.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.core.R;

public class WavesView extends View {
    private static final String TAG = WavesView.class.getSimpleName();
    /**
     * The paints are static, so all instances share them and each new instance replaces them.
     */
    private static Paint strokePaint;
    private static Paint fillPaint;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    int minRadius;
    int maxRadius;

    int strokeWidth = 3;
    private int dashLength = 5;

    int ringStep = 3;

    private final int delayMillis = 100;

    private int ringCount = 3;
    int currentRadius;
    Handler handler;
    private Runnable invalidateTask;

    boolean expanding = false;
    boolean running = false;
    private boolean shouldDraw = false;

    public WavesView(Context context) {
        super(context);
        initPaints();
    }

    public WavesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public WavesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // In the layout editor no paints or Handler are created.
        if (!isInEditMode()) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(getResources().getColor(R.color.ko_pad_button_green));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            // Dashes run 5 units on and 5 units off, with a phase of 1.
            DashPathEffect dashPath = new DashPathEffect(new float[]{dashLength, dashLength, dashLength, dashLength}, 1);
            strokePaint.setPathEffect(dashPath);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(Color.RED);
            fillPaint.setStyle(Paint.Style.FILL);

            handler = new Handler();
        }
    }

    private void startWaves() {
        // shouldDraw is raised only when the waves are not already running, and it stays set so a
        // later visibility change can resume them.
        if (!running) {
            shouldDraw = true;
        }
        if (getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE) {
            running = true;
            // Removing the callback first keeps at most one tick queued.
            handler.removeCallbacks(invalidateTask);
            handler.postDelayed(invalidateTask, delayMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh ticker is created on each attach and dropped again on detach.
        invalidateTask = new WavesTicker(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(invalidateTask);
        invalidateTask = null;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            startWaves();
        } else {
            running = false;
            shouldDraw = false;
            // Losing focus stops the ticks, resets the cycle to minRadius and redraws the view
            // without rings.
            currentRadius = minRadius;
            expanding = false;
            this.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        centerX = viewWidth >> 1;
        centerY = viewHeight >> 1;

        // Example: 200 x 120 px gives centre (100, 60), maxRadius 60, minRadius 30, ringStep (60 -
        // 30) / 3 = 10 and currentRadius 40.
        maxRadius = centerX < centerY ? centerX : centerY;
        minRadius = maxRadius >> 1;

        ringStep = (maxRadius - minRadius) / ringCount;

        currentRadius = minRadius + ringStep;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The waves resume only if focus had switched drawing on. Any other change stops the run.
        if (visibility == View.VISIBLE && shouldDraw) {
            startWaves();
        } else {
            running = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shouldDraw) {
            if (!expanding) {
                // Rings start one stroke width outside minRadius. With the numbers above and
                // currentRadius 40, only radius 33 is drawn, because 43 exceeds 40.
                for (int i = minRadius + strokeWidth; i <= currentRadius; i += ringStep)
                    canvas.drawCircle(centerX, centerY, i, strokePaint);
            } else {
                // While expanding, rings run from currentRadius out to maxRadius, for example 40,
                // 50 and 60.
                for (int i = currentRadius; i <= maxRadius; i += ringStep)
                    canvas.drawCircle(centerX, centerY, i, strokePaint);
            }
        }
    }
}
