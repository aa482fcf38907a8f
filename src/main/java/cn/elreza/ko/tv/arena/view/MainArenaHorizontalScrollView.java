/*
 * HorizontalScrollView that changes how far it scrolls to bring a child rectangle on screen, such
 * as a newly focused child. It first enlarges the rectangle on every side and then passes it to
 * the standard calculation, so a margin around the child stays visible after scrolling.
 */
package cn.elreza.ko.tv.arena.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MainArenaHorizontalScrollView extends HorizontalScrollView {
    private int leftPadding = 0;

    public MainArenaHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public MainArenaHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MainArenaHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        String str = "Rect left:" + rect.left + ",top" + rect.top + ",rigth" + rect.right + ",bottom" + rect.bottom;
        // 在子视图区域四周留出余量后再计算滚动距离
        Rect tRect = new Rect();
        // The horizontal margin is a tenth of the child's width plus a dimension resource D; e.g.
        // a 200px-wide child at left 500 gets left 500 - 20 - D. The right edge uses the same
        // margin minus 18 pixels, and top and bottom each grow by a tenth of the height.
        tRect.left = rect.left - rect.width() / 10 - this.getResources().getDimensionPixelOffset(2131166278);
        tRect.top = rect.top - rect.height() / 10;
        tRect.right = rect.right + rect.width() / 10 + getResources().getDimensionPixelOffset(2131166278) - 18;
        tRect.bottom = rect.bottom + rect.height() / 10;
        return super.computeScrollDeltaToGetChildRectOnScreen(tRect);
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
}
