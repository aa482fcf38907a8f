/*
 * On message 0, replaces the stage-mode battle screen with a new middle-enter prepare screen,
 * passing along the current game info and an is_change_room flag set to true. Other codes are
 * ignored, as is any message that arrives after the weakly held activity is collected.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.tv.misc.ExtraKeys;

import java.lang.ref.WeakReference;

final class ChangeRoomHandler extends Handler {
    WeakReference<FbaBNetStageModeActivity> activityRef;

    public ChangeRoomHandler(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activityRef = new WeakReference(fbaBNetStageModeActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        // Unlike the other handlers here, base handling runs first, before the activity is looked
        // up.
        super.handleMessage(message);
        FbaBNetStageModeActivity fbaBNetStageModeActivity = (FbaBNetStageModeActivity) this.activityRef.get();
        if (fbaBNetStageModeActivity != null) {
            switch (message.what) {
                case 0:
                    // Emulation is paused and the screen finished before the prepare screen is
                    // launched. finish() only requests teardown, so the same instance can still
                    // call startActivity.
                    FbaBNetStageModeActivity.pauseEmulation();
                    fbaBNetStageModeActivity.finish();
                    Intent intent = new Intent(fbaBNetStageModeActivity, BNetMiddleEnterPrepareActivity.class);
                    intent.putExtra(ExtraKeys.gameKey, fbaBNetStageModeActivity.gameInfo);
                    intent.putExtra("is_change_room", true);
                    fbaBNetStageModeActivity.startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }
}
