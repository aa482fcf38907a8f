/*
 * Selects the owning GridScrollListener's position in the list. The position is read when the
 * runnable runs, not when it is created.
 */
package cn.elreza.ko.tv.views;

import android.widget.AbsListView;

final class SelectionRunnable implements Runnable {

    final GridScrollListener owner;
    final AbsListView listView;

    SelectionRunnable(GridScrollListener listener, AbsListView view) {
        owner = listener;
        listView = view;
    }

    @Override
    public final void run() {
        listView.setSelection(owner.position);
    }
}
