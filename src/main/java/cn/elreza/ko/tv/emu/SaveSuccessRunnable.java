/*
 * After a save succeeds, passes the activity's stateInfo to EmulatorManager.notifyEvent, shows the
 * save-success toast and finishes the slot activity. The right-side window transition is added
 * only when the app is not a plugin.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ToastUtils;

final class SaveSuccessRunnable implements Runnable {

    final SlotBaseActivity activity;

    SaveSuccessRunnable(SlotBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EmulatorManager.getInstance().notifyEvent(activity.stateInfo);
        ToastUtils.showToast(activity, R.string.ko_save_success);
        activity.finish();
        if (!AppUtils.IS_APP_AS_PLUGIN) {
            activity.overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
        }
    }
}
