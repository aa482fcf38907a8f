/*
 * Returns from the game manager to the home screen. The intent action is taken from a string
 * resource, and the application is told about the return home. The intent is flagged as coming
 * from the game manager and started, and the manager activity is then finished.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;

final class HomeButtonClickListener implements View.OnClickListener {
    final GameManagerActivity activity;

    private HomeButtonClickListener(GameManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    HomeButtonClickListener(GameManagerActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getResources().getString(R.string.ko_config_intent_action_home));
        KoCoreApplicationImpl.getInstance().onReturnHome();
        intent.putExtra("from_game_manager_to_arena_main", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
