/*
 * Click handler that sends every click, whatever view was clicked, to its GamePrepareActivity's
 * goKeyMapping; the activity is fixed when the listener is built.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class GamePrepareActionClickListener implements View.OnClickListener {
    final GamePrepareActivity activity;

    private GamePrepareActionClickListener(GamePrepareActivity gamePrepareActivity) {
        this.activity = gamePrepareActivity;
    }

    GamePrepareActionClickListener(GamePrepareActivity gamePrepareActivity, byte b) {
        this(gamePrepareActivity);
    }

    @Override
    public final void onClick(View view) {
        this.activity.goKeyMapping();
    }
}
