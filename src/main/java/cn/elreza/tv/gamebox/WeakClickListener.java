/*
 * Calls quitApp on the strong activity reference when clicked, but only while the weakly held
 * activity is still reachable; once that one is collected, clicks do nothing.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import java.lang.ref.WeakReference;

final class WeakClickListener implements View.OnClickListener {
    final HasQuickDialogActivity activity;
    private WeakReference<HasQuickDialogActivity> activityRef;

    public WeakClickListener(HasQuickDialogActivity activity, final HasQuickDialogActivity hasQuickDialogActivity) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(hasQuickDialogActivity);
    }

    @Override
    public final void onClick(View v) {
        if (activityRef.get() != null) {
            this.activity.quitApp();
        }
    }
}
