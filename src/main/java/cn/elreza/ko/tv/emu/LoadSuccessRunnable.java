/*
 * Closes the slot activity after a load succeeds and shows the load-success toast. The right-side
 * window transition is applied only when the app is not running as a plugin.
 */
package cn.elreza.ko.tv.emu;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ToastUtils;

final class LoadSuccessRunnable implements Runnable {

    final SlotBaseActivity activity;

    LoadSuccessRunnable(SlotBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // finish comes first so that the overridePendingTransition call below applies to this
        // closing activity.
        activity.finish();
        ToastUtils.showToast(activity, R.string.ko_load_success);
        if (!AppUtils.IS_APP_AS_PLUGIN) {
            activity.overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
        }
    }
}
