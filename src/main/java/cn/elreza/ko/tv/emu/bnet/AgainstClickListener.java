/*
 * Any click, whatever the view, runs onRoomEvent and then exitGame on the owning
 * FbaBNetAgainstModeActivity, in that order. The byte-argument constructor is the one other
 * classes can call; the single-argument one is private.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;

/* package */final class AgainstClickListener implements View.OnClickListener {
    final FbaBNetAgainstModeActivity activity;

    private AgainstClickListener(final FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    AgainstClickListener(final FbaBNetAgainstModeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(final View v) {
        this.activity.onRoomEvent();
        PlayerStats localPlayerInfo = BattleNetManager.getInstance().getMyBattlePlayer();
        this.activity.exitGame();
    }
}
