/*
 * A ListView that, when it gains focus, passes focus on to the view of its selected row, so that
 * focusable content inside the row receives focus.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListView;

import cn.elreza.ko.log.Logger;

public class SelectedBackListView extends ListView {

    private static final Logger log = Logger.getLogger(SelectedBackListView.class);

    public SelectedBackListView(Context context) {
        super(context);
    }

    public SelectedBackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectedBackListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        // The list's own focus handling runs first, and then focus moves to the row.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // getSelectedItemPosition is -1 when nothing is selected, and in that case the list keeps
        // focus.
        if (gainFocus && getSelectedItemPosition() >= 0) {
            getSelectedView().requestFocus();
        }
    }
}
