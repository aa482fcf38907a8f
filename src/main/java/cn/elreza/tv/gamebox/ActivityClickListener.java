package cn.elreza.tv.gamebox;

import android.view.View;

/**
 * @ClassName: ActivityClickListener
 * @Description: 点击处理
 */
final class ActivityClickListener implements View.OnClickListener {
    final NewGamePadActivity activity;
    ActivityClickListener(NewGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click on the attached view opens the supported-gamepad list. The clicked view is not
        // inspected.
        activity.openSupportedList();
    }
}
