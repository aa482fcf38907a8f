package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.log.Logger;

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
        Logger logger = FbaBNetAgainstModeActivity.LOG2;
        // The result fragment is removed before exitGame runs.
        this.activity.hideResultFragment();
        PlayerStats localPlayerInfo = this.activity.myPlayerInfo;
        this.activity.exitGame();
    }
}
