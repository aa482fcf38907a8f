package cn.elreza.ko.tv.views;

import android.view.View;

import cn.elreza.ko.bnet.model.PlayerStats;

/**
 * Runnable that places an arriving player into its slot. It loads the avatar, shows the status
 * layout, updates the stats and then shows the ready icon for that slot.
 */
final class PlayerStatusUpdateRunnable implements Runnable {
    final BNetPlayerStatusView view;
    final PlayerStats info;

    PlayerStatusUpdateRunnable(BNetPlayerStatusView view, PlayerStats info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public final void run() {
        // The search ends once a player arrives for this slot.
        view.inSearchAnimation = false;

        // The slot comes from roundStatus minus one: roundStatus 1 gives slot 0 and roundStatus 2
        // gives slot 1. A roundStatus of 0 would give index -1 and throw.
        int position = info.roundStatus - 1;
        view.loadAvatar(position, info.headUrl);
        view.statusLayouts[position].setVisibility(View.VISIBLE);

        view.updatePlayerStatus(info);

        view.showReadyIcon(position);
    }
}
