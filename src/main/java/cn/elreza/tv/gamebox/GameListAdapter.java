/*
 * Adapts the manager activity's game list into GameManagerItemView rows. Each row is refilled from
 * its GameInfo through PlayerInfoMapper.toListItem and shares one GameOptionHandler for option
 * clicks. selectedPosition, written by ItemSelectionListener, decides the only row that may show
 * its options. indexOfGame lets progress events find a game's row.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.animation.PlayerInfoMapper;
import cn.elreza.ko.tv.views.GameManagerItemView;

import java.util.List;

final class GameListAdapter extends BaseAdapter {
    final GameManagerActivity activity;
    private Context context;
    private List<GameInfo> games;
    private GameOptionHandler listener;
    /**
     * Starts at 0, so a freshly set adapter treats the first row as selected.
     */
    int selectedPosition = 0;

    public GameListAdapter(GameManagerActivity activity, Context context, List games) {
        this.activity = activity;
        // With a null list, games stays null and getCount reports 0.
        if (games != null) {
            this.games = games;
        }

        this.context = context;
        this.listener = new GameOptionHandler(activity);
    }

    /**
     * Matches items with equals and also copies status and extraFlag from the argument onto the
     * stored item, so the next rebind shows them. Returns -1 when the game is absent.
     */
    public final int indexOfGame(GameInfo game) {
        for (int position = 0; position < this.getCount(); position++) {
            GameInfo item = this.games.get(position);
            if (item.equals(game)) {
                item.status = game.status;
                item.extraFlag = game.extraFlag;
                return position;
            }
        }

        return -1;
    }

    @Override
    public final int getCount() {
        return this.games == null ? 0 : this.games.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.games.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GameManagerItemView itemView;
        // Recycled rows keep their old state, so option visibility, game and listener are all
        // reset below on every call.
        if (convertView == null) {
            itemView = new GameManagerItemView(this.context);
        } else {
            itemView = (GameManagerItemView) convertView;
        }

        boolean optionVisible;
        // Only the selected row can show its options, and only when isToolBarShown returns false
        if (this.selectedPosition == position) {
            optionVisible = !this.activity.isToolBarShown();
            itemView.setOptionVisible(optionVisible);
        } else {
            itemView.setOptionVisible(false);
        }

        itemView.setGame(PlayerInfoMapper.toListItem(this.games.get(position)));
        itemView.setGameOptionListener(this.listener);
        return itemView;
    }
}
