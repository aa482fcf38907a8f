/*
 * On click, leaves the battle-net room and unregisters through the activity, then finishes the
 * activity, so the room is left before the screen closes.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

final class FbaBNetStageModeExitClickListener implements View.OnClickListener {
    final FbaBNetStageModeActivity activity;

    private FbaBNetStageModeExitClickListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    FbaBNetStageModeExitClickListener(FbaBNetStageModeActivity fbaBNetStageModeActivity, byte unused) {
        this(fbaBNetStageModeActivity);
    }

    @Override
    public final void onClick(View view) {
        this.activity.exitRoomAndUnregister();
        this.activity.finish();
    }
}
