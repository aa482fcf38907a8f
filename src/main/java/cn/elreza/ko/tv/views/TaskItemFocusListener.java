/*
 * Focus listener attached to the task item itself; it ignores every focus change.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class TaskItemFocusListener implements View.OnFocusChangeListener {
    final TaskItemView owner;

    TaskItemFocusListener(TaskItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
