/*
 * Count listener that calls onBattleCleanup on the activity for each count callback, if the weakly
 * held activity still exists. The delay value is ignored.
 */
package cn.elreza.ko.tv.emu.bnet;

import java.lang.ref.WeakReference;

import cn.elreza.emulator.arcade.CountListener;

final class EmulatorEventListener implements CountListener {

    private WeakReference<FbaBNetBaseActivity> activityRef;

    public EmulatorEventListener(FbaBNetBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onCount(int delay) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity) {
            activity.onBattleCleanup();
        }
    }
}
