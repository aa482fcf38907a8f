package cn.elreza.tv.gamebox;

import android.view.View;

final class GamePrepareClickListener implements View.OnClickListener {
    final GamePrepareActivity activity;

    private GamePrepareClickListener(GamePrepareActivity gamePrepareActivity) {
        this.activity = gamePrepareActivity;
    }

    GamePrepareClickListener(GamePrepareActivity gamePrepareActivity, byte b) {
        this(gamePrepareActivity);
    }

    @Override
    public final void onClick(View view) {
        // Opened from a battle (the button reads "back"), a click closes the activity; otherwise the
        // click goes on to the guide or the game.
        if (!this.activity.isFromBattle) {
            this.activity.showGuideOrLaunch();
        } else {
            this.activity.finish();
        }
    }
}
