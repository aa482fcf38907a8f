/*
 * Opens the game detail screen for one update entry by handing the stored GameInfo2 to
 * NewGameDetailActivity.startFromUpdate from the manager activity.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.tv.data2.GameInfo2;

final class GameDetailClickListener implements View.OnClickListener {
    final GameManagerActivity activity;
    final GameInfo2 game;

    GameDetailClickListener(GameManagerActivity activity, GameInfo2 game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        NewGameDetailActivity.startFromUpdate(this.activity, this.game);
    }
}
