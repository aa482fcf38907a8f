/*
 * Widens the rectangle a focused child asks to show, so the scroll view scrolls far enough to
 * leave room around that child.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import cn.elreza.ko.core.R;

/**
 * 滚动时为焦点子项留出边距的 HorizontalScrollView
 */
public class ItemHorizontalScrollView extends HorizontalScrollView {

    private int leftPadding=0;

    public ItemHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public ItemHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        Rect newRect = new Rect();
        // Each side grows by a tenth of the size, plus ko_dimen_164px horizontally with 18 px
        // taken off the right; for a child from 500 to 700 with that dimension at 164, the target
        // becomes 316 to 866.
        newRect.left = rect.left - (rect.width() / 10) - getResources().getDimensionPixelOffset(R.dimen.ko_dimen_164px);
        newRect.top = rect.top - rect.height() / 10;
        newRect.right = rect.right + (rect.width() / 10) + getResources().getDimensionPixelOffset(R.dimen.ko_dimen_164px)-18;
        newRect.bottom = rect.bottom + rect.height() / 10;
        return super.computeScrollDeltaToGetChildRectOnScreen(newRect);
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
}
