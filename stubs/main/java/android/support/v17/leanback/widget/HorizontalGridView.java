package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the leanback library's HorizontalGridView (not served): a RecyclerView laid out in
 * horizontal rows, with item spacing and the focused item kept at the window alignment offset.
 */
public class HorizontalGridView extends RecyclerView {

    public static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int WINDOW_ALIGN_NO_EDGE = 0;

    private final GridLayoutManager layout;
    private int horizontalMargin;
    private int windowAlignment;
    private int windowAlignmentOffset;
    private float windowAlignmentOffsetPercent = 50f;
    private int focusScrollStrategy;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        setLayoutManager(layout);
        setFocusable(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = horizontalMargin;
                }
            }
        });
    }

    public void setNumRows(int numRows) {
        layout.setSpanCount(numRows);
    }

    public void setHorizontalMargin(int margin) {
        horizontalMargin = margin;
        invalidateItemDecorations();
    }

    public void setFocusScrollStrategy(int scrollStrategy) {
        focusScrollStrategy = scrollStrategy;
    }

    public void setWindowAlignment(int windowAlignment) {
        this.windowAlignment = windowAlignment;
    }

    public void setWindowAlignmentOffset(int offset) {
        windowAlignmentOffset = offset;
    }

    public void setWindowAlignmentOffsetPercent(float offsetPercent) {
        windowAlignmentOffsetPercent = offsetPercent;
    }

    /**
     * Scrolls so that the newly focused item starts at the alignment line: the offset in pixels if
     * set, else the percentage of the width.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null && getWidth() > 0) {
            int line = windowAlignmentOffset > 0 ? windowAlignmentOffset
                    : (int) (getWidth() * windowAlignmentOffsetPercent / 100f);
            int dx = child.getLeft() - line;
            if (dx != 0) {
                smoothScrollBy(dx, 0);
            }
        }
    }
}
