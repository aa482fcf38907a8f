/*
 * Gives a RelativeLayout the focus zoom shared by the other AutoZoom views. init reads zoomscale
 * from the AutoZoom_View attributes and builds a 200 ms center-pivot ScaleAnimation up to it and
 * another back to 1.0. onFocusChanged starts the first on gaining focus and the second on losing
 * it. Because focus in touch mode is off, only key navigation triggers the zoom. The editor
 * preview builds no animations.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import cn.elreza.ko.widget.R;

public class AutoZoomRelativeLayout extends RelativeLayout implements ZoomScalable {
    private float zoomScale = 1f;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private boolean animating = false;
	
	public AutoZoomRelativeLayout(Context context) {
        super(context);
        init(null);
	}

	public AutoZoomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(attrs);
	}

    public AutoZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
	}
	
    private void init(AttributeSet attrs) {
        if (!isInEditMode()) {
            if (attrs != null) {
                final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AutoZoom_View);
                zoomScale = ta.getFloat(R.styleable.AutoZoom_View_zoomscale, 1.0f);
                ta.recycle();
            }
            setFocusableInTouchMode(false);
            setFocusable(true);
            
            // fillAfter holds the final scale once the run ends, so the layout stays drawn
            // enlarged for as long as it keeps focus.
            zoomInAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            zoomInAnimation.setInterpolator(new AccelerateInterpolator());
            zoomInAnimation.setFillAfter(true);
            zoomInAnimation.setDuration(200);
            zoomInAnimation.setFillEnabled(true);
            // The listener is captured at init time. Replacing the layout animation listener
            // afterwards does not reach these two animations.
            zoomInAnimation.setAnimationListener(getLayoutAnimationListener());
            zoomOutAnimation = new ScaleAnimation(zoomScale, 1.0f, zoomScale, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
            zoomOutAnimation.setFillAfter(true);
            zoomOutAnimation.setDuration(200);
            zoomOutAnimation.setFillEnabled(true);
            zoomOutAnimation.setAnimationListener(getLayoutAnimationListener());
        }
	}
	
	@Override
    public float getZoomScale() {
        return zoomScale;
    }
	
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
	    animating = false;
	}
	
	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
	    animating = true;
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if(gainFocus) {
		    // Dropping the current animation first makes the zoom-in always begin at scale 1.0.
		    clearAnimation();
		    if (zoomInAnimation != null) {
		        startAnimation(zoomInAnimation);
		    }
		} else {
		    // Starting the zoom-out replaces the held enlarged scale; the clear branch is reached
		    // only when nothing was built.
		    if(zoomOutAnimation != null) {
		        startAnimation(zoomOutAnimation);
		    }else{
		        clearAnimation();
		    }
		}
	}

    /**
     * Sets only the value returned by getZoomScale; the prebuilt animations keep their original
     * scale.
     */
    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }
}
