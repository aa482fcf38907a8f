/*
 * Opens the newer game detail screen through an implicit intent that carries the game as the
 * newGameDetail extra.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.tv.data2.GameInfo2;

final class GameNewDetailClickListener implements View.OnClickListener {
    final GameManagerActivity activity;
    final GameInfo2 game;

    GameNewDetailClickListener(GameManagerActivity activity, GameInfo2 game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero forceUpdateFlag, not only 1, makes the click do nothing.
        if (this.game.forceUpdateFlag == 0) {
            Intent intent = new Intent("ko.intent.action.GAME_DETAIL_NEW2");
            intent.putExtra("newGameDetail", this.game);
            this.activity.startActivity(intent);
        }
    }
}
