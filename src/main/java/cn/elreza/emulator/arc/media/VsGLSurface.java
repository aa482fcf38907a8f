/*
 * GL view for emulator output that sizes itself from the driver's screen size. The constructor
 * installs a SurfaceRenderer, which reads this view's orientation on each resize, and takes focus.
 * onMeasure scales the driver size by scaleType and caps it to the space offered. It then restores
 * the driver's aspect ratio by shrinking one side.
 */
package cn.elreza.emulator.arc.media;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.FBAEmulatorActivity;

public class VsGLSurface extends GLSurfaceView {
    int orientation = 0;
    private FBAEmulatorActivity activity;
    /**
     * In onMeasure, 2, 3 and 4 scale the driver size by 1.5, 2 and 2.5, and 5 fits it into the
     * available space. 6 fills the whole space when the image is wider than tall, and any other
     * value keeps the driver size.
     */
    protected int scaleType = 5;

    public VsGLSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new SurfaceRenderer(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // Frames are drawn only when a render is requested.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int st = this.scaleType;
        Emulator.loadDrvInfo();
        int drvW = Emulator.getWidth();
        int drvH = Emulator.getHeight();

        if ((st == 6) && (drvW > drvH)) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                    View.MeasureSpec.getSize(heightMeasureSpec));

            return;
        }
        float scale = 1.0F;
        int sw = Emulator.getWidth();
        int sh = Emulator.getHeight();
        if (st == 2) {
            sw = (int) (1.5F * sw);
            sh = (int) (1.5F * sh);
        } else if (st == 3) {
            sw *= 2;
            sh *= 2;
        } else if (st == 4) {
            sw = (int) (2.5F * sw);
            sh = (int) (2.5F * sh);
        }


        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Keeps the available size at least 1 pixel on each side.
        if (height == 0) {
            height = 1;
        }
        if (width == 0) {
            width = 1;
        }

        // Example: a 384x224 image in 1080x720 gets min(2.8125, 3.21) = 2.8125, giving 1080x630.
        if (st == 5) {
            // Fit to the available space
            scale = Math.min((float) width / sw, (float) height / sh);
        }
        int referenceHeight = (int) (scale * sh);

        float ratio = (float) sw / sh;

        // Capping each side separately can change the aspect ratio, which the block below
        // corrects.
        int matchedWidth = Math.min((int) (sw * scale), width);
        int matchedHeight = Math.min(referenceHeight, height);

        if (matchedHeight == 0) {
            matchedHeight = 1;
        }
        if (matchedWidth == 0) {
            matchedWidth = 1;
        }
        // Example: 320x240 at scale type 3 is 640x480. In 600x400 it caps to 600x400, a ratio of
        // 1.5 against 1.333. outWidth is then (int)(400*1.333) = 533, which fits within 600, so
        // the result is 533x400.
        if (Math.abs((float) matchedWidth / matchedHeight - ratio) > 1.0E-007D) {

            int isWidthEnough = 0;
            int outWidth = (int) (matchedHeight * ratio);
            if (outWidth <= matchedWidth) {
                isWidthEnough = 1;
            } else {

                outWidth = matchedWidth;
            }
            if (isWidthEnough == 0) {

                // Reached when the height-based width is too wide: the width stays capped and the
                // height is derived from it.
                int outHeight = (int) (outWidth / ratio);

                if (outHeight > matchedHeight) {
                    outHeight = matchedHeight;
                }
                matchedWidth = outWidth;
                matchedHeight = outHeight;
            } else {
                matchedWidth = outWidth;
            }
        }

        setMeasuredDimension(matchedWidth, matchedHeight);
    }

    public void setActivity(FBAEmulatorActivity activity) {
        this.activity = activity;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
}
