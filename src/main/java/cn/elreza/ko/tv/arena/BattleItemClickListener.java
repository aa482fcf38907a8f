/*
 * Click handler for a game tile on the main screen. It refuses clicks while offline and remembers
 * the chosen game on the activity. It then either closes an open announcement or launches the game
 * and reports the click with the tile's position.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;
import android.widget.Toast;

import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.arena.view.BattleGameItemView;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.util.ToastUtils;

final class BattleItemClickListener implements View.OnClickListener {
    final MainFrameActivity activity;

    BattleItemClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!NetWorkManager.getInstance().hasNetwork()) {
            ToastUtils.showToast(activity, (int) R.string.arena_network_is_disconnected);
            return;
        }
        // The cast throws ClassCastException if the clicked view is not a BattleGameItemView.
        BattleGameItemView itemView = (BattleGameItemView) view;
        GameImages gameEntry = itemView.getBattleGameEntry();
        if (gameEntry == null) {
            return;
        }
        if (!gameEntry.isOnline()) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.arena_try_after_network), Toast.LENGTH_SHORT);
            return;
        }
        // selectedGame is set before the branch, so it is kept even when this click only closes
        // the announcement and the game is not started.
        activity.selectedGame = gameEntry;
        if (activity.announcementShown) {
            activity.showLoadingIndicator();
            activity.announcementDialog.dismiss();
            activity.announcementShown = false;
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.arena_network_config), Toast.LENGTH_SHORT);
        } else if (gameEntry != null) {
            activity.onItemGameClick(gameEntry);
            // A tagIndex of -1 skips the statistics report but not the launch.
            if (itemView.tagIndex != -1) {
                String position = itemView.tagIndex + "";
                StatReporter.report(activity, "onClick_Tv_Main_Game_Item", "position=" + position, gameEntry.gameType.getValue() + "", "", "", null);
            }
        }
    }
}
