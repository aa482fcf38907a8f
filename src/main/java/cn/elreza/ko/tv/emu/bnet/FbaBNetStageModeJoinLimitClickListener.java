/*
 * Lets a watching user join the battle through joinFromWatching and then removes the join
 * operation. If the manager's ready count has already reached the activity's maxPlayerCount, it
 * shows a join-limit toast instead.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

public final class FbaBNetStageModeJoinLimitClickListener implements View.OnClickListener {
    final FbaBNetStageModeActivity activity;

    protected FbaBNetStageModeJoinLimitClickListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    @Override
    public final void onClick(View view) {
        // For example, with maxPlayerCount 2, a ready count of 2 blocks the join and a ready count
        // of 1 lets it through.
        if (BattleNetManager.getInstance().getReadyCount() >= this.activity.maxPlayerCount) {
            ToastUtils.showToast(this.activity, R.string.ko_players_count_join_limit);
        } else {
            FbaBNetStageModeActivity.joinFromWatching(this.activity);
            this.activity.removeJoinOperation();
        }
    }
}
