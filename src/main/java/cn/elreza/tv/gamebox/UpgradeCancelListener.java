package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.data2.GameInfo2;

/**
 * Other button of the game manager's version dialog: closes it; when the update is not forced
 * (forceUpdateFlag 0) the game's page opens as it does without an update.
 */
final class UpgradeCancelListener implements View.OnClickListener {
    final GameManagerActivity activity;
    final GameInfo2 detail;

    UpgradeCancelListener(GameManagerActivity activity, GameInfo2 detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        activity.upgradeDialog.dismiss();
        if (detail.forceUpdateFlag == 0) {
            Intent intent = new Intent("ko.intent.action.GAME_DETAIL_NEW2");
            intent.putExtra("KOExtenal_Game_ID", detail.gameId.getValue());
            activity.startActivity(intent);
        }
    }
}
