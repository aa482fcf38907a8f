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
        // When shouldFinish is set a click closes the activity; otherwise the click reapplies the
        // background.
        if (!this.activity.shouldFinish) {
            this.activity.applyBackground();
        } else {
            this.activity.finish();
        }
    }
}
