/*
 * Closes the update screen on click and leaves any download state untouched. The byte constructor
 * only forwards to the plain one.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class SettingCloseClickListener implements View.OnClickListener {

    final SettingUpdateActivity activity;

    /* synthetic */ SettingCloseClickListener(SettingUpdateActivity activity, byte b) {
        this(activity);
    }

    SettingCloseClickListener(SettingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
