/*
 * Container that tracks a selected child index from three sources: D-pad left/right presses, focus
 * landing on a child, and touches. It registers itself as its own hierarchy listener, so each
 * added child gets the shared SelectableFocusListener and each removed child loses it. Key events
 * are always passed on to LinearLayout after the index is updated, so normal focus movement still
 * runs alongside the index changes.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;

public class SelectableLinearLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    private static final Logger logger = Logger.getLogger(SelectableLinearLayout.class);
    OnItemSelectedListener itemSelectedListener;
    /**
     * Starts at 0; key handling keeps it within 0 to childCount-1, but setSelectedIndex stores any
     * value as given.
     */
    int selectedIndex;
    private SelectableFocusListener focusListener;
    private OnItemClickListener itemClickListener;

    public SelectableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One focus listener is shared by all children, and its owner is set here, before any
        // child can gain focus.
        focusListener = new SelectableFocusListener();
        focusListener.owner = this;
        // Children added from now on, including those inflated from XML after this constructor,
        // get the focus listener through onChildViewAdded.
        setOnHierarchyChangeListener(this);
    }

    private void updateSelection() {
        if (itemSelectedListener != null) {
            getChildAt(selectedIndex).getId();
            hasFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Only ACTION_DOWN counts, so one press moves one step. The index stays within 0
                // to childCount-1; pressing left at 0 does nothing.
                if (event.getAction() == KeyEvent.ACTION_DOWN && selectedIndex > 0) {
                    selectedIndex--;
                    updateSelection();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Example: with 3 children and index 2, right does nothing; with index 1, it moves
                // to 2.
                if (event.getAction() == KeyEvent.ACTION_DOWN && selectedIndex < getChildCount() - 1) {
                    selectedIndex++;
                    updateSelection();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (event.getAction() == KeyEvent.ACTION_DOWN && itemClickListener != null) {
                    View selectedView = getChildAt(selectedIndex);
                    selectedView.getId();
                }
                break;
            default:
                break;
        }
        // The result comes from LinearLayout, so these index changes never consume the key.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View findFocus() {
        return super.findFocus();
    }

    @Override
    public View focusSearch(int direction) {
        return super.focusSearch(direction);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns null when the index is outside 0 to childCount-1, for example with no children or
     * after setSelectedIndex with a negative value.
     */
    public View getSelectedItemView() {
        View v = null;
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return v;
        }
        return getChildAt(selectedIndex);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Replaces any focus listener the child already had.
        child.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Clearing the listener stops a removed child from changing this layout's index.
        child.setOnFocusChangeListener(null);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isSucceed;
        float x = event.getX();
        float y = event.getY();
        int count = getChildCount();
        int index = 0;
        // select the child under the touch point, or the first one if none
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            float left = view.getX();
            float top = view.getY();
            int width = view.getWidth();
            int bottom = view.getHeight();
            if (x >= left && x <= width + left && y >= top && y <= top + bottom) {
                index = i;
                break;
            }
        }
        // Every touch action reselects, not only the down, so sliding onto another child changes
        // the index.
        selectedIndex = index;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // On ACTION_UP the touch becomes performClick instead of passing to LinearLayout,
                // so this layout's click listener fires; other actions get the default handling.
                isSucceed = performClick();
                break;
            default:
                isSucceed = super.onTouchEvent(event);
                break;
        }
        return isSucceed;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setItemSelectedListener(OnItemSelectedListener selectedListener) {
        itemSelectedListener = selectedListener;
    }

    /**
     * Stores the index without a range check.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        updateSelection();
    }
}
