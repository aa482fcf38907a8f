/*
 * Grid view for D-pad navigation that reorders child drawing so the selected cell is painted last,
 * on top of its neighbours, and handles arrow keys itself. onKeyDown works out the target adapter
 * position from the current selection and the column count, then looks for that cell among the
 * laid-out children. When the cell sits fully inside the grid, onKeyDown selects it directly. When
 * the cell is partly outside, it first installs a GridScrollListener for that position. Cases it
 * cannot resolve go to the parent's key handling. requestFocus drops the first focus request after
 * construction or after setFocusEnable(false).
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.widget.list.AnimationGridView;

/**
 *  进行了部分强制移位处理的GridView
 */
public class CustomGridView extends AnimationGridView {

    private static final Logger logger = Logger.getLogger(CustomGridView.class);

    private boolean scrollAnimationEnabled = false;

    /**
     * False until the first requestFocus call has been dropped. setFocusEnable(false) re-arms that
     * one-time skip, and setFocusEnable(true) cancels it.
     */
    private boolean focusEnabled = false;

    /**
     * Child view found for the latest D-pad target in onKeyDown, or null when that position was
     * not among the laid-out children.
     */
    private View targetView;

    public CustomGridView(Context context) {
        super(context);
        targetView = null;
        // Without this, getChildDrawingOrder is not consulted and children draw in plain index
        // order, so cells drawn after the selected one can overlap it.
        setChildrenDrawingOrderEnabled(true);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetView = null;
        setChildrenDrawingOrderEnabled(true);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        targetView = null;
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     *
     * getChildDrawingOrder定义好selectedPosition在child中的位置，使其绘制在最后面
     *
     * @see android.view.ViewGroup#getChildDrawingOrder(int, int)
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Swaps the selected child's slot with the last slot and leaves all other slots alone, so
        // the selected cell draws last. With 5 children and the selection at child 2, i = 4
        // returns 2, i = 2 returns 4, and 0, 1 and 3 map to themselves. A negative child index (no
        // selection, or a selection above the first visible item) keeps the plain order. A
        // selection past the last child never equals i and never beats i = 4, so that order is
        // unchanged too.
        int selectedPosition = getSelectedItemPosition();
        int firstVisiblePosition = getFirstVisiblePosition();

        int selectedChildPosition = selectedPosition - firstVisiblePosition;

        if (selectedChildPosition < 0) {
            return i;
        }

        if (i == childCount - 1) {
            int bigPos = i;
            if (selectedChildPosition <= bigPos) {
                bigPos = selectedChildPosition;
            }
            return bigPos;
        } else if (i == selectedChildPosition) {
            return childCount - 1;
        }
        return i;
    }

    public boolean getScrollAnimationEnabled() {
        return this.scrollAnimationEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * While true, every key-down event is consumed before any navigation or parent handling runs.
     */
    boolean consumeKeys = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (consumeKeys) {
            return true;
        }

        boolean hasHandled = false;
        boolean isScrollDown = false;
        int nextPosition = -1;
        int currentPosition = getSelectedItemPosition();

        int numColumns = getNumColumns();
        int itemCount = this.getAdapter().getCount();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right step one position in adapter order, so they cross row ends. Left
                // from position 0 gives -1, which the bounds check hands to the parent.
                nextPosition = currentPosition - 1;
                isScrollDown = false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                nextPosition = currentPosition + 1;
                isScrollDown = false;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up moves a whole row; from the first row the result is negative and goes to the
                // parent. It is the only direction that passes true to GridScrollListener.
                nextPosition = currentPosition - numColumns;
                isScrollDown = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Row count rounded up: 10 items in 4 columns give 3 rows.
                int maxRow = (itemCount % numColumns) == 0 ? (itemCount / numColumns)
                        : (itemCount / numColumns + 1);

                // currentRow is the 1-based row of the selection, or 0 for the last item. With 10
                // items in 4 columns, position 5 gives 6 / 4 + 1 = 2, so down targets 9. Position
                // 7 gives 8 / 4 = 2, and its target 11 is clamped to 9. Position 8 gives row 3,
                // which is not below maxRow, so nextPosition stays -1 and the parent takes the
                // key.
                int currentRow = (currentPosition + 1) < itemCount ?
                        (((currentPosition + 1) % numColumns == 0) ?
                                (currentPosition + 1) / numColumns : (currentPosition + 1)
                                / numColumns + 1) : 0;

                if (currentRow < maxRow) {
                    nextPosition = currentPosition + numColumns;
                    isScrollDown = false;
                    if (nextPosition >= itemCount) {
                        nextPosition = itemCount - 1;
                    }
                }
                break;
        }

        // Keys other than the four arrows, and targets outside the adapter range, end up here with
        // the default handling.
        if (nextPosition < 0 || nextPosition >= itemCount) {
            return super.onKeyDown(keyCode, event);
        }

        int itemChildCount = getChildCount();
        int firstVisiblePosition = getFirstVisiblePosition();

        View nextItem = null;
        // Child i holds adapter position firstVisiblePosition + i, so only laid-out cells can
        // match. A target that is not laid out leaves nextItem null, and the key then goes to the
        // parent.
        for (int i = 0; i < itemChildCount; i++) {
            if (firstVisiblePosition + i == nextPosition) {
                nextItem = getChildAt(i);
                break;
            }
        }
        targetView = nextItem;
        if (targetView == null) {
            return super.onKeyDown(keyCode, event);
        }

        // 0 is the grid's top edge in its own coordinates. A cell starting there, or starting
        // below it and ending within getHeight(), is fully visible and is selected with no scroll
        // listener.
        int targetviewTop = 0;
        if (targetView.getTop() == targetviewTop) {
            setSelection(nextPosition);
            return true;
        } else {
            if (targetView.getTop() > targetviewTop && targetView.getBottom() <= getHeight()) {
                setSelection(nextPosition);
                return true;
            } else {
                // Reached when the target cell is cut off at the top or bottom. The new listener
                // replaces any scroll listener set earlier and gets the target position before
                // setSelection is called.
                setOnScrollListener(new GridScrollListener(this, nextPosition,
                        isScrollDown));
                int fixTop, fixBottom;
                if (targetView instanceof BaseZoomLayout) {
                    BaseZoomLayout targetItemLayout = (BaseZoomLayout) targetView;
                    View fixedView = new BaseZoomLayout(getContext());
                    int gridViewHeight = getHeight();

                    fixTop = targetviewTop;
                    fixBottom = gridViewHeight;
                    if (targetItemLayout.getTop() > targetviewTop) {
                        fixTop = targetItemLayout.getTop();
                    } else {
                        fixBottom = targetviewTop
                                + targetItemLayout.getViewHeight();
                    }

                    if (targetItemLayout.getBottom() < getHeight()) {
                        if (fixBottom <= targetItemLayout.getBottom()) {
                            fixBottom = targetItemLayout.getBottom();
                        }
                    } else {
                        fixTop = fixBottom - targetItemLayout.getHeight();
                    }

                    fixedView.setTop(fixTop);
                    fixedView.setBottom(fixTop + targetItemLayout.getViewHeight());
                    fixedView.setLeft(targetItemLayout.getLeft());
                    fixedView.setRight(targetItemLayout.getLeft()
                            + targetItemLayout.getViewWidth());
                } else {
                    View fixedView = new View(getContext());

                    int gridViewHeight = getHeight();

                    fixTop = targetviewTop;
                    fixBottom = gridViewHeight;
                    if (targetView.getTop() > targetviewTop) {
                        fixTop = targetView.getTop();
                    } else {
                        fixBottom = targetviewTop + targetView.getHeight();
                    }

                    if (targetView.getBottom() < getHeight()) {
                        if (fixBottom <= targetView.getBottom()) {
                            fixBottom = targetView.getBottom();
                        }
                    } else {
                        fixTop = fixBottom - targetView.getHeight();
                    }

                    fixedView.setTop(fixTop);
                    fixedView.setBottom(fixBottom);
                    fixedView.setLeft(targetView.getLeft());
                    fixedView.setRight(targetView.getRight());
                }
                setSelection(nextPosition);
                hasHandled = true;
            }
        }
        return hasHandled ? hasHandled : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     *
     * Gridview初始化的时候会发生一次requestFocus，默认情况下Gridview的OnItemSelected会在这个过程中被触发一次
     * 在这里做一个关闭处理，不让他一开始就发生requestFocus
     *
     * @see android.view.View#requestFocus(int, android.graphics.Rect)
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Only one request is dropped per arming: the flag is flipped here, so the next call
        // reaches the parent.
        if (focusEnabled) {
            return super.requestFocus(direction, previouslyFocusedRect);
        } else {
            focusEnabled = true;
            return false;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setFocusEnable(boolean enable) {
        focusEnabled = enable;
    }

    public void setScrollAnimationEnabled(boolean scrollAnimationEnabled) {
        this.scrollAnimationEnabled = scrollAnimationEnabled;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
    }

}
