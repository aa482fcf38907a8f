/*
 * Moves the grid's tracked selection in response to D-pad keys and returns the view to focus. The
 * handler reads and writes gridView.selectedPosition directly and calls setSelection to bring that
 * position into view. It then maps the adapter position to a child by subtracting the first
 * visible position. When a move would cross the grid's edge, it defers to focusSearch in that
 * direction. Keys other than the four D-pad directions return null, so the event is not
 * intercepted.
 */
package cn.elreza.ko.widget.list;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.widget.focus.FocusProvider;

final class GridKeyHandler implements FocusProvider {
    final AnimationGridView gridView;

    private GridKeyHandler(AnimationGridView gridView) {
        this.gridView = gridView;
    }

    GridKeyHandler(AnimationGridView gridView, byte unused) {
        this(gridView);
    }

    @Override
    public final View getDefaultFocus() {
        View selectedView = null;
        // The child index is the offset from the first visible position; getChildAt gives null if
        // that offset falls outside the attached children.
        gridView.setSelection(gridView.selectedPosition);
        selectedView = gridView.getChildAt(gridView.selectedPosition - gridView.getFirstVisiblePosition());
        return selectedView;
    }

    /**
     * 拦截按键事件，返回null不拦截，否则拦截
     *
     * @return 返回焦点的view
     */
    @Override
    public final View getNextFocus(KeyEvent event) {
        int key = event.getKeyCode();
        View selectedView = null;
        switch (key) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // A row above exists when stepping back one row stays at or above 0. Example: with
                // 4 columns, position 6 moves to 2, while position 2 leaves the grid upward.
                if (gridView.selectedPosition - gridView.getNumColumns() >= 0) {
                    gridView.selectedPosition = gridView.selectedPosition - gridView.getNumColumns();
                    gridView.setSelection(gridView.selectedPosition);
                    selectedView = gridView.getChildAt(gridView.selectedPosition -
                            gridView.getFirstVisiblePosition());
                } else {
                    selectedView = gridView.focusSearch(View.FOCUS_UP);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (gridView.selectedPosition + gridView.getNumColumns() <= gridView.getCount() - 1)
                    {
                    gridView.selectedPosition = gridView.selectedPosition + gridView.getNumColumns();
                    gridView.setSelection(gridView.selectedPosition);
                    selectedView = gridView.getChildAt(gridView.selectedPosition -
                            gridView.getFirstVisiblePosition());
                } else {
                    int currentLine = gridView.selectedPosition/gridView.getNumColumns();
                    int totalLine = (gridView.getCount()-1)/gridView.getNumColumns();
                    if(totalLine>currentLine){
                        gridView.selectedPosition = gridView.getCount() - 1;
                        gridView.setSelection(gridView.selectedPosition);
                        selectedView = gridView.getChildAt(gridView.selectedPosition-gridView.getFirstVisiblePosition());
                    }else{
                        selectedView = gridView.focusSearch(View.FOCUS_DOWN);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Positions divisible by the column count start their row, so pressing left there
                // leaves the grid.
                if (gridView.selectedPosition > 0 && gridView.selectedPosition % gridView.getNumColumns() != 0) {
                    gridView.selectedPosition = gridView.selectedPosition - 1;
                    gridView.setSelection(gridView.selectedPosition);
                    selectedView = gridView.getChildAt(gridView.selectedPosition -
                            gridView.getFirstVisiblePosition());
                } else {
                    selectedView = gridView.focusSearch(View.FOCUS_LEFT);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Moving right stops at the last item and before any position that would start a
                // new row.
                if (gridView.selectedPosition < gridView.getCount() - 1
                        && (gridView.selectedPosition + 1) % gridView.getNumColumns() != 0) {
                    gridView.selectedPosition = gridView.selectedPosition + 1;
                    gridView.setSelection(gridView.selectedPosition);
                    selectedView = gridView.getChildAt(gridView.selectedPosition -
                            gridView.getFirstVisiblePosition());
                } else {
                    selectedView = gridView.focusSearch(View.FOCUS_RIGHT);
                }
                break;
        }
        return selectedView;
    }
}
