/*
 * Handles confirmation of the ready prompt. It begins the start, queues message 3007 on uiHandler
 * for 12000 ms later, then either sends game start if every player is ready or shows the waiting
 * view with a toast, and finally dismisses the dialog.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.util.ToastUtils;

final class StageReadyClickListener implements View.OnClickListener {
    final BNetStageModePrepareActivity activity;
    final PromptDialog dialog;

    StageReadyClickListener(BNetStageModePrepareActivity bNetStageModePrepareActivity, PromptDialog promptDialog) {
        this.activity = bNetStageModePrepareActivity;
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.beginStart();
        // The 3007 message is queued before the branch, so it is pending in both outcomes: 12
        // seconds after the click unless it is removed first.
        this.activity.uiHandler.sendEmptyMessageDelayed(3007, 12000);
        BattleNetManager.getInstance().getMyBattlePlayer();
        if (BattleNetManager.getInstance().isAllReady()) {
            BattleNetManager.getInstance().sendGameStart();
        } else {
            this.activity.showWaitingForPlayers();
            ToastUtils.showToast(this.activity, R.string.ko_bnet_wait_for_player_ready);
        }
        this.dialog.dismiss();
    }
}
