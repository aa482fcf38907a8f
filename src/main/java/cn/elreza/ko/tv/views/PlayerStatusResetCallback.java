/*
 * Finish callback that resets the status view. The branch it takes depends on the view's phase. In
 * phase 2 it tears down the player display and moves on to the ready icons and coin collection. In
 * any other phase it shows the green match hint and picks a starting avatar slot from the local
 * player's roundStatus. It then restarts that avatar's slide animations in stop mode.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.fragments.OnFinishCallback;

final class PlayerStatusResetCallback implements OnFinishCallback {
    final BNetPlayerStatusView view;

    PlayerStatusResetCallback(BNetPlayerStatusView view) {
        this.view = view;
    }

    @Override
    public final void onFinish() {
        // Any phase other than 2, including 0 and 1, takes the else branch.
        if (this.view.phase == 2) {
            this.view.hidePlayers();
            this.view.showPendingReadyIcons();
            this.view.showCollectCoins();
        } else {
            this.view.showHint(this.view.getResources().getString(R.string.ko_bnet_match_player),
                    R.color.ko_bnet_status_highint_text_color_green, false);
            PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
            // With a null player, or a roundStatus other than 1, the slot is 0. A roundStatus of 1
            // selects slot 1.
            if (myBattlePlayer != null && myBattlePlayer.roundStatus == 1) {
                this.view.initialPhase = 1;
            } else {
                this.view.initialPhase = 0;
            }

            // Both the array and the chosen entry are null-checked, so a view without avatars only
            // shows the hint.
            if (this.view.avatars != null) {
                CycleImageView avatarView = this.view.avatars[this.view.initialPhase];
                if (avatarView != null) {
                    // The flags are reset before the two slides start, so the avatar runs them
                    // with fresh ready and stop state.
                    avatarView.avatarReady = false;
                    avatarView.pendingStop = false;
                    avatarView.stopMode = true;
                    avatarView.slideCenterDown();
                    avatarView.slideTopDown();
                }
            }
        }

    }
}
