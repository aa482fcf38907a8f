/*
 * Dispatches messages for FBAEmulatorActivity while holding it only weakly, so queued messages do
 * not keep it alive and are ignored once it is collected. 901 starts the game, and 900 re-posts
 * itself every 50 ms until nativeInitDone is set, then calls startGame2. 902 finishes the
 * activity, 9990 refreshes the delay chart and 9991 shows it.
 */
package cn.elreza.emulator.arcade;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ActivityHandler extends Handler {

    WeakReference<FBAEmulatorActivity> activityRef;

    public ActivityHandler(FBAEmulatorActivity activity) {
        this.activityRef = new WeakReference<FBAEmulatorActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        FBAEmulatorActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 901:
                    activity.startGame();
                    break;

                case 900:
                    // Poll until native initialization has finished
                    if (activity.nativeInitDone) {
                        activity.startGame2();
                    } else {
                        activity.activityHandler.sendEmptyMessageDelayed(900, 50L);
                    }
                    break;

                case 902:
                    activity.finish();
                    break;

                case 9990:
                    if (activity != null) {
                        FBAEmulatorActivity.updateDelayChart(activity);
                    }
                    break;

                case 9991:
                    FBAEmulatorActivity.showDelayChart(activity);
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
