/*
 * Turns count callbacks from the arcade emulator into the game-over dialog, passing the count on
 * as its index. The activity is held through a soft reference, so counts arriving after it is
 * cleared are dropped.
 */
package cn.elreza.ko.tv.emu;

import java.lang.ref.SoftReference;

import cn.elreza.emulator.arcade.CountListener;

final class FbaSceneCallback implements CountListener {

    private SoftReference<FbaMainActivity> activityRef;

    public FbaSceneCallback(FbaMainActivity activity) {
        this.activityRef = new SoftReference<FbaMainActivity>(activity);
    }

    @Override
    public final void onCount(int count) {
        FbaMainActivity activity = activityRef.get();
        if (activity != null) {
            activity.showGameOverDialog(count);
        }
    }
}
