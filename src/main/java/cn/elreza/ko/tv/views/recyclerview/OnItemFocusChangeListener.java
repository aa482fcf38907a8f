package cn.elreza.ko.tv.views.recyclerview;

import android.view.View;

/**
 * Receives the focused view itself together with its bound position.
 */
public interface OnItemFocusChangeListener {

    /**
     * when focus change
     * @param v view
     * @param position position
     * @param hasFocus hasFocus
     */
    void onItemFocusChange(View v, int position, boolean hasFocus);
}
