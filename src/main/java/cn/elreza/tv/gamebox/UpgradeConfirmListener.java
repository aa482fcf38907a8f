package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.data2.GameInfo2;

/**
 * Upgrade button of the game manager's version dialog: closes it and opens the game's detail page,
 * where the new version is downloaded.
 */
final class UpgradeConfirmListener implements View.OnClickListener {
    final GameManagerActivity activity;
    final GameInfo2 detail;

    UpgradeConfirmListener(GameManagerActivity activity, GameInfo2 detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        activity.upgradeDialog.dismiss();
        NewGameDetailActivity.startFromDetail(activity, detail);
    }
}
