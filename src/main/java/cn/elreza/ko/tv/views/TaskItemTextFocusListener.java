/*
 * Focus listener attached to the task item's content text; it ignores every focus change.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class TaskItemTextFocusListener implements View.OnFocusChangeListener {
    final TaskItemView owner;

    TaskItemTextFocusListener(TaskItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
