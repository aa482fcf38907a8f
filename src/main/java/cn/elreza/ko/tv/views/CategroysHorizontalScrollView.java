/*
 * Widens the rectangle a horizontal scroll view uses to bring a focused child on screen, so the
 * child stops with extra room around it instead of at the viewport edge. Only that computation is
 * changed.
 */
package cn.elreza.ko.tv.views;

import android.widget.HorizontalScrollView;

import cn.elreza.ko.core.R;

public class CategroysHorizontalScrollView extends HorizontalScrollView {
    public CategroysHorizontalScrollView(android.content.Context context) {
        this(context, null, 0);
    }

    public CategroysHorizontalScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategroysHorizontalScrollView(
            android.content.Context context,
            android.util.AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(android.graphics.Rect rect) {
        android.graphics.Rect newRect = new android.graphics.Rect();
        // Grows the rectangle by a tenth of its size on each side, with an extra dimension margin
        // on the left (138px) and right (60px). For example, a child with left 500 and width 300
        // is treated as starting at 500 - 30 - that left margin.
        newRect.left = rect.left - rect.width() / 10 - getResources().getDimensionPixelOffset(R.dimen.ko_dimen_138px);
        newRect.top = rect.top - rect.height() / 10;
        newRect.right = rect.right + rect.width() / 10 + getResources().getDimensionPixelOffset(R.dimen.ko_dimen_60px);
        newRect.bottom = rect.bottom + rect.height() / 10;
        // The superclass then computes the scroll for the enlarged rectangle, so it scrolls enough
        // to show the margins too.
        return super.computeScrollDeltaToGetChildRectOnScreen(newRect);
    }
}
