/*
 * Makes an image view grow about its center while it holds focus and shrink back to normal size
 * when it loses focus. Construction reads the scale from the AutoZoom_View zoomscale attribute
 * (default 1.0) and builds a matching zoom-in and zoom-out ScaleAnimation once. onFocusChanged
 * plays one of them and then tells an optional external listener. Focus comes from key navigation
 * only, because focus in touch mode is turned off. In the layout editor no animations are built,
 * so both animation fields stay null there.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.elreza.ko.widget.R;

public class AutoZoomImageView extends ImageView implements ZoomScalable {
    /**
     * Target scale of the zoom-in, where 1.0 means no visible zoom; for example 1.1 grows the
     * image by 10% in each direction.
     */
    private float zoomScale = 1.0f;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private boolean animating = false;
    private OnFocusChangedListener focusChangeListener;
	
	public AutoZoomImageView(Context context) {
        super(context);
        init(null);
	}

	public AutoZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(attrs);
	}

    public AutoZoomImageView(Context context, AttributeSet attrs) {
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
	        
	        // A pivot of 0.5 relative to self scales about the center. fillAfter keeps the end
	        // scale after the 200 ms run, so the view stays enlarged until zoomOutAnimation
	        // replaces it.
	        zoomInAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, Animation.RELATIVE_TO_SELF,
	                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	        zoomInAnimation.setInterpolator(new AccelerateInterpolator());
	        zoomInAnimation.setFillAfter(true);
	        zoomInAnimation.setDuration(200);
	        zoomInAnimation.setFillEnabled(true);
	        zoomOutAnimation = new ScaleAnimation(zoomScale, 1.0f, zoomScale, 1.0f, Animation.RELATIVE_TO_SELF,
	                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	        zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
	        zoomOutAnimation.setFillAfter(true);
	        zoomOutAnimation.setDuration(200);
	        zoomOutAnimation.setFillEnabled(true);
	    }
	}
	
	/**
	 * Clearing first makes the zoom-in restart from 1.0 even if a zoom-out was mid-run. The null
	 * check covers the editor case, where no animation exists.
	 */
	public final void playZoomIn() {
	    clearAnimation();
	    if (zoomInAnimation != null) {
	        startAnimation(zoomInAnimation);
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
			playZoomIn();
		} else {
		    // Starting the zoom-out replaces the held zoom-in. Without a zoom-out, clearing drops
		    // any filled scale.
		    if(zoomOutAnimation != null) {
		        startAnimation(zoomOutAnimation);
		    }else{
		        clearAnimation();
		    }
		}
		
		// The listener is told after the animation has been started, for both gains and losses of
		// focus.
		if(this.focusChangeListener != null) {
		    this.focusChangeListener.onFocusChanged(this, gainFocus);
		}
	}

    public void setExternalOnFocusChangedListener(OnFocusChangedListener focusChangeListener){
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Only the stored value changes; the animations built in init keep the scale that was read at
     * construction.
     */
    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }
}
