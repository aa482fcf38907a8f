/*
 * On any click, runs the two-man activity's onRoomEvent and then finishBattle, in that order.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

final class TwoManClickListener implements View.OnClickListener {
    final FbaBNetTwoManStageModeActivity activity;

    private TwoManClickListener(FbaBNetTwoManStageModeActivity fbaBNetTwoManStageModeActivity) {
        this.activity = fbaBNetTwoManStageModeActivity;
    }

    TwoManClickListener(FbaBNetTwoManStageModeActivity fbaBNetTwoManStageModeActivity, byte unused) {
        this(fbaBNetTwoManStageModeActivity);
    }

    @Override
    public final void onClick(View view) {
        this.activity.onRoomEvent();
        this.activity.finishBattle();
    }
}
