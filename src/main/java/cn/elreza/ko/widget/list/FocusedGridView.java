/*
 * Grid that draws a frame around its selected item and can enlarge that item. Item selections go
 * to SelectionForwarder, which tells the caller's listener, rescales items and posts message 1 to
 * SelectionHandler. Focus changes switch between frame and shadow drawables and post the same
 * message. The frame is drawn in dispatchDraw after the children, so it lies on top of them.
 */
package cn.elreza.ko.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.elreza.ko.log.Logger;

/**
 * GridView with a focus frame (FocusHighlightView) drawn around the image of the selected item;
 * SelectionHandler moves the frame once the selected child is laid out.
 */
public class FocusedGridView extends GridView {

    static final Logger logger = Logger.getLogger(FocusedGridView.class);

    int imageViewId;
    /**
     * Last state passed to applyFocusState, reused by the resource setters so a new drawable
     * matches the current focus.
     */
    int focusState;
    int focusResId;
    int focusShadowResId;
    int focusMode;
    int frameRate;
    int scrollDuration;
    float itemScaleX = 1.0f;
    float itemScaleY = 1.0f;
    boolean scaleEnabled = true;
    boolean scrolling;
    FocusHighlightListener highlightListener;
    OnScrollListener onScrollListener;
    cn.elreza.ko.widget.list.listener.OnItemSelectedListener itemSelectedListener;
    final FocusHighlightView focusView;
    final SelectionHandler selectionHandler = new SelectionHandler(this);

    public FocusedGridView(Context context) {
        this(context, null);
    }

    public FocusedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        focusView = new FocusHighlightView(this, context, this);
        // Registered through super because the override below only stores the caller's listener in
        // onScrollListener, leaving this dispatcher in place.
        super.setOnScrollListener(new GridScrollDispatcher(this));
        // Super setter, since this class's own setOnItemSelectedListener takes a position-only
        // listener and stores it instead.
        super.setOnItemSelectedListener(new SelectionForwarder());
    }

    /** Tells the item-selected listener and moves the frame onto the new selection. */
    final class SelectionForwarder implements AdapterView.OnItemSelectedListener {
        private View scaledView;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(position);
            }
            // At most one item stays scaled: the previous one returns to 1.0 before the new one
            // grows, and reselecting the same view skips the reset.
            if (scaledView != null && scaledView != view) {
                scaledView.setScaleX(1.0f);
                scaledView.setScaleY(1.0f);
                scaledView = null;
            }
            // With scaling off, or no view given, nothing is enlarged and scaledView stays null.
            if (scaleEnabled && view != null) {
                view.setScaleX(itemScaleX);
                view.setScaleY(itemScaleY);
                scaledView = view;
            }
            selectionHandler.sendEmptyMessage(1);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // hidden makes the frame's draw return early, and invalidate redraws the grid without
            // it.
            focusView.hidden = true;
            invalidate();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnItemSelectedListener(cn.elreza.ko.widget.list.listener.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    boolean isScrolling() {
        return scrolling;
    }

    boolean isFocusEnabled() {
        return hasFocus();
    }

    boolean isAnimating() {
        return focusView.animating;
    }

    /** State 0 shows the focus frame, any other state its shadow (grid without focus). */
    void applyFocusState(int state) {
        focusState = state;
        // A zero resource id means no drawable, so the frame gets null and draws nothing: losing
        // focus with no shadow set hides the frame.
        int resId = state == 0 ? focusResId : focusShadowResId;
        focusView.setFocusDrawable(resId == 0 ? null : getResources().getDrawable(resId, null));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        applyFocusState(gainFocus ? 0 : 1);
        // Posting message 1 hands the frame update to SelectionHandler, as a selection change
        // does.
        selectionHandler.sendEmptyMessage(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        focusView.draw(canvas);
        // Cleared after each draw, so isAnimating reports true only until the next dispatchDraw.
        focusView.animating = false;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    public void setFocusViewId(int id) {
        imageViewId = id;
    }

    public void setFocusResId(int resId) {
        focusResId = resId;
        // Reapplied so a changed resource takes effect at once for the current state.
        applyFocusState(focusState);
    }

    public void setFocusShadowResId(int resId) {
        focusShadowResId = resId;
        applyFocusState(focusState);
    }

    public void setFocusScale(float scaleX, float scaleY) {
        focusView.scaleX = scaleX;
        focusView.scaleY = scaleY;
    }

    public void setItemScale(float scaleX, float scaleY) {
        itemScaleX = scaleX;
        itemScaleY = scaleY;
    }

    public void setScale(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    public void setFocusMode(int mode) {
        focusMode = mode;
    }
}
