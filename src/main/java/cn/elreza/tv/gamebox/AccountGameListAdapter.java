/*
 * Backs the account screen's list of recent games, with one AccountGamesListItemView per
 * GameRoundStats in the list. getView reuses a recycled row when it gets one, then binds the child
 * views and text again. The game's group type picks one of two layouts. Battle games show totals,
 * today's wins and losses and a win rate. Other games show best records and a total time split
 * into hours and minutes.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.bnet.stats.ValueFormatter;
import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.data2.GameRoundStats;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.views.AccountGamesListItemView;
import cn.elreza.ko.util.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

final class AccountGameListAdapter extends BaseAdapter {
    final SettingAccountActivity activity;
    /**
     * Kept by reference as passed in, and read directly by getCount and getItem, so changes to the
     * caller's list appear once the adapter is refreshed.
     */
    List<GameRoundStats> items;

    public AccountGameListAdapter(SettingAccountActivity activity, List<GameRoundStats> items) {
        this.activity = activity;
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        AccountGamesListItemView itemView;
        // A reused view still holds the previous row's fields, so each field below is assigned
        // again on every call.
        if (convertView == null) {
            itemView = new AccountGamesListItemView(this.activity);
        } else {
            itemView = (AccountGamesListItemView) convertView;
        }
        // Only the last row shows the bottom line.
        if (position == getCount() - 1) {
            itemView.selected = true;
        } else {
            itemView.selected = false;
        }
        Object object = getItem(position);
        // If the item is not a GameRoundStats, the row keeps its earlier contents and only the
        // selected flag changes.
        if (object instanceof GameRoundStats) {
            GameRoundStats game = (GameRoundStats) object;
            itemView.game = game;
            // Field names differ from the ids they are bound to: statusView gets the today-win
            // mark, iconView the today-lose mark and timeView the win-rate text. Follow the ids
            // when changing a row.
            itemView.avatarView = (ImageView) itemView.findViewById(R.id.account_setting_game_list_item_iv_icon);
            itemView.statusView = (ImageView) itemView.findViewById(R.id.account_setting_game_list_item_iv_today_win);
            itemView.iconView = (ImageView) itemView.findViewById(R.id.account_setting_game_list_item_iv_today_lose);
            itemView.titleView = (TextView) itemView.findViewById(R.id.account_setting_game_list_item_tv_name);
            itemView.subtitleView = (TextView) itemView.findViewById(R.id.account_setting_game_list_item_tv_total_score);
            itemView.scoreView = (TextView) itemView.findViewById(R.id.account_setting_game_list_item_tv_today_win_nums);
            itemView.rankView = (TextView) itemView.findViewById(R.id.account_setting_game_list_item_tv_today_lose_nums);
            itemView.timeView = (TextView) itemView.findViewById(R.id.account_setting_game_list_item_tv_win_rate);
            if (itemView.game.gameName != null) {
                itemView.titleView.setText(itemView.game.gameName);
            } else {
                itemView.titleView.setText("");
            }
            // The icon's corner radius comes from a dimension resource and is cut down to an int
            // in pixels.
            int radius = (int) itemView.getResources().getDimension(R.dimen.radius8px);
            if (itemView.game.gameIcon != null) {
                ImageUtils.getInstance().showImageRounded(itemView.game.gameIcon, itemView.avatarView, R.drawable.ko_item_default_bg_big_shape, radius);
            } else {
                // A null icon goes to the same call with the same placeholder drawable.
                ImageUtils.getInstance().showImageRounded(null, itemView.avatarView, R.drawable.ko_item_default_bg_big_shape, radius);
            }
            // Group type 0 shows win/lose counts and win rate; others show best records and play time.
            if (GameInfo.getGroupType(itemView.game.gameId.getValue()) == 0) {
                itemView.statusView.setBackgroundResource(R.drawable.ko_vs_ico_mark_win_today);
                itemView.iconView.setBackgroundResource(R.drawable.ko_vs_ico_mark_lose_today);
                itemView.subtitleView.setText(itemView.context.getString(R.string.ko_my_account_level_mode_battle_info_6, new Object[]{ValueFormatter.formatValue(itemView.game.roundA), ValueFormatter.formatValue(itemView.game.roundB)}));
                itemView.scoreView.setText(ValueFormatter.formatValue(itemView.game.dayA));
                itemView.rankView.setText(ValueFormatter.formatValue(itemView.game.dayB));
                // Example: roundA 3 and totalRound 4 give 3 * 100 / 4 = 75.0, which is shown as
                // 75.00%.
                int roundSuccess = itemView.game.roundA.getValue();
                int fightNum = itemView.game.totalRound.getValue();
                // The check on fightNum avoids a division by zero, so a game with no rounds shows
                // 0.00%.
                if (fightNum > 0) {
                    // Float arithmetic keeps the fraction until DecimalFormat rounds it to two
                    // places.
                    DecimalFormat df = new DecimalFormat("0.00");
                    itemView.timeView.setText(itemView.context.getString(R.string.ko_my_account_fight_mode_battle_info_7, new Object[]{df.format(roundSuccess * 100.0F / fightNum) + "%"}));
                } else {
                    itemView.timeView.setText(itemView.context.getString(R.string.ko_my_account_fight_mode_battle_info_7, new Object[]{"0.00%"}));
                }
            } else {
                itemView.statusView.setBackgroundResource(R.drawable.ko_vs_ico_best_history);
                itemView.iconView.setBackgroundResource(R.drawable.ko_vs_ico_best_today_wo3k);
                itemView.subtitleView.setText(itemView.context.getString(R.string.ko_my_account_level_mode_battle_info_8, new Object[]{ValueFormatter.formatValue(itemView.game.totalRound), ValueFormatter.formatValue(itemView.game.roundB)}));
                itemView.scoreView.setText(ValueFormatter.formatValue(itemView.game.roundA));
                itemView.rankView.setText(ValueFormatter.formatValue(itemView.game.dayA));
                // A null extraValue counts as zero, which shows 0 and 0.
                int totalTime = 0;
                if (itemView.game.extraValue != null) {
                    totalTime = itemView.game.extraValue.getValue();
                }
                // Example: a totalTime of 3725 gives hour 1, and (3725 - 3600) / 60 gives 2 for
                // the second argument. The leftover 5 is dropped.
                int hour = totalTime / 3600;
                itemView.timeView.setText(itemView.context.getString(R.string.ko_my_account_fight_mode_battle_info_9, new Object[]{Integer.valueOf(hour), Integer.valueOf((totalTime - (hour * 3600)) / 60)}));
            }
            // Visibility is set in both branches, so a recycled row does not keep the divider from
            // its old position.
            if (itemView.selected) {
                itemView.bottomLine.setVisibility(View.VISIBLE);
            } else {
                itemView.bottomLine.setVisibility(View.GONE);
            }
        }
        return itemView;
    }
}
