/*
 * Opens the list of supported gamepads from the recommended-gamepad screen. The clicked view is
 * ignored and no extras are passed.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

final class GamePadSupportedClickListener implements View.OnClickListener {
    final RecommendGamePadActivity activity;

    GamePadSupportedClickListener(RecommendGamePadActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, GamePadSupportedListActivity.class);
        this.activity.startActivity(intent);
    }
}
