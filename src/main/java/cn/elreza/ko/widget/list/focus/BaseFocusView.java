/*
 * Holds a frame drawable and a target view and draws both on the host's canvas when the host calls
 * draw. moveTo changes the target and invalidates the host, so the next draw uses the new target.
 */
package cn.elreza.ko.widget.list.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Focus frame drawn by a list/grid over its target item: subclasses give the frame rect and draw
 * the item; the frame drawable is drawn over it at that rect.
 */
public abstract class BaseFocusView {
    protected final Context context;
    protected final View hostView;
    protected View targetView;
    protected Drawable focusDrawable;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    protected final Rect padding = new Rect();
    protected final Rect scalePadding = new Rect();
    protected boolean scalePaddingEnabled;
    public boolean needScale;
    public boolean skipScale;
    public boolean hidden;
    public boolean visible;
    public boolean animating;

    public BaseFocusView(Context context, View hostView) {
        this.context = context;
        this.hostView = hostView;
    }

    public abstract Rect getDstRect(boolean isAnim);

    public abstract Rect getBottomRect(boolean isAnim);

    public abstract void drawView(Canvas canvas);

    public void setFocusDrawable(Drawable drawable) {
        focusDrawable = drawable;
    }

    public void moveTo(View target) {
        targetView = target;
        hostView.invalidate();
    }

    public void draw(Canvas canvas) {
        // The frame is drawn only when it is not hidden, visible is set and a target exists.
        // visible starts false, so it must be set before anything shows.
        if (hidden || !visible || targetView == null) {
            return;
        }
        drawView(canvas);
        // The scaled rect is requested only when needScale is set and skipScale is not.
        Rect rect = getDstRect(needScale && !skipScale);
        if (focusDrawable != null && rect != null) {
            focusDrawable.setBounds(rect);
            focusDrawable.draw(canvas);
        }
    }
}
