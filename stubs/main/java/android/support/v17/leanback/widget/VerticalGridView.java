package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the leanback library's VerticalGridView (not served): a RecyclerView laid out in
 * vertical columns with item spacing. Only the members the app calls.
 */
public class VerticalGridView extends RecyclerView {

    public static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int WINDOW_ALIGN_NO_EDGE = 0;

    private final GridLayoutManager layout;
    private int horizontalMargin;
    private int verticalMargin;
    private int windowAlignment;
    private int focusScrollStrategy;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        setLayoutManager(layout);
        setFocusable(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                int columns = layout.getSpanCount();
                if (position % columns > 0) {
                    outRect.left = horizontalMargin;
                }
                if (position >= columns) {
                    outRect.top = verticalMargin;
                }
            }
        });
    }

    public void setNumColumns(int numColumns) {
        layout.setSpanCount(numColumns);
    }

    public void setHorizontalMargin(int margin) {
        horizontalMargin = margin;
        invalidateItemDecorations();
    }

    public void setVerticalMargin(int margin) {
        verticalMargin = margin;
        invalidateItemDecorations();
    }

    public void setFocusScrollStrategy(int scrollStrategy) {
        focusScrollStrategy = scrollStrategy;
    }

    public void setWindowAlignment(int windowAlignment) {
        this.windowAlignment = windowAlignment;
    }
}
