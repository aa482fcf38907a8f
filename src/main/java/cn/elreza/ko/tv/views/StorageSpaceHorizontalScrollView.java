/*
 * A HorizontalScrollView that, before working out how far to scroll for a focused child, widens
 * that child's rect by 10 px plus leftPadding on both sides. The child therefore comes into view
 * with that margin instead of touching the edge. leftPadding starts at 0 and is changed only
 * through its setter.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class StorageSpaceHorizontalScrollView extends HorizontalScrollView {
    private int leftPadding = 0;
    public StorageSpaceHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public StorageSpaceHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageSpaceHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // The margin is added on both sides. For example, a child spanning 200–400 with
        // leftPadding 20 becomes 170–430 before the base class computes the delta.
        Rect modifiRect = new Rect();
        modifiRect.left = rect.left - 10 - leftPadding;
        modifiRect.top = rect.top;
        modifiRect.right = rect.right + leftPadding + 10;
        modifiRect.bottom = rect.bottom;
        return super.computeScrollDeltaToGetChildRectOnScreen(modifiRect);
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
}
