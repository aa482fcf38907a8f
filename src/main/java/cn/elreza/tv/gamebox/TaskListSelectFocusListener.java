/*
 * Hides the activity's focus frame when the watched view gains focus; losing focus leaves the
 * frame as it is. The package-level constructor ignores its byte argument and delegates to the
 * private one.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * 设置焦点选择监听
 */
final class TaskListSelectFocusListener implements View.OnFocusChangeListener {
    /** TaskListActivity declaration */
    final TaskListActivity activity;

    private TaskListSelectFocusListener(TaskListActivity activity) {
        this.activity = activity;
    }

    TaskListSelectFocusListener(TaskListActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // whether it has focus
        if (hasFocus) {
            activity.getFocusFrame().hide();
        }
    }
}
