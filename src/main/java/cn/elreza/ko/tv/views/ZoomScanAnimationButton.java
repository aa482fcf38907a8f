/*
 * A ScanAnimationButton that zooms on focus. On focus gain it animates a float property from 1 to
 * zoomRate over 250 ms, and on focus loss from zoomRate back to 1. A ZoomScaleUpdateListener
 * receives each frame together with the view. zoomRate comes from the zoomRate XML attribute,
 * defaults to 1.1 and can be changed with setZoomRate.
 */
package cn.elreza.ko.tv.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class ZoomScanAnimationButton extends ScanAnimationButton {
    private static final Logger logger = Logger.getLogger(ZoomScanAnimationButton.class);

    private float defaultZoomRate = 1.1f;
    private float zoomRate = defaultZoomRate;

    public ZoomScanAnimationButton(Context context) {
        super(context);
        readAttributes(null);
    }

    public ZoomScanAnimationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public ZoomScanAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            animateZoom(0, this);
        } else {
            animateZoom(1, this);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    private void animateZoom(int type, View view) {
        ObjectAnimator animator;
        // Type 0 zooms in, and any other value zooms out.
        if (type == 0) {
            animator = ObjectAnimator.ofFloat(view, "ko", 1, zoomRate).setDuration(250);
        } else {
            animator = ObjectAnimator.ofFloat(view, "ko", zoomRate, 1).setDuration(250);
        }
        animator.start();
        animator.addUpdateListener(new ZoomScaleUpdateListener(this, view));
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ZoomScanAnimation);
            // A missing attribute keeps the 1.1 default, and recycle returns the TypedArray after
            // the single read.
            zoomRate = array.getFloat(R.styleable.ZoomScanAnimation_zoomRate, defaultZoomRate);
            array.recycle();
        }
    }

    public void setZoomRate(float zoomRate) {
        // Only animations started after this call use the new rate, so a zoomed-in button will
        // zoom out from the new value.
        this.zoomRate = zoomRate;
    }
}
