/*
 * Click handler that, on each click, calls the stage-mode activity's onRoomEvent and then
 * finishBattle, in that order.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

final class BackToLobbyClickListener implements View.OnClickListener {
    final FbaBNetStageModeActivity activity;

    private BackToLobbyClickListener(FbaBNetStageModeActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only selects this constructor over the private one.
     */
    BackToLobbyClickListener(FbaBNetStageModeActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRoomEvent();
        this.activity.finishBattle();
    }
}
