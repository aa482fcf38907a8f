/*
 * Opens FighterMovesListActivity for the fighter whose Integer id is stored in the clicked view's
 * tag. It passes the activity's gameId and that id as extras and starts the screen through
 * startActivityWithBlur. A view whose tag is null or not an Integer is ignored.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;

final class FighterClickListener implements View.OnClickListener {

    final FighterListActivity activity;

    private FighterClickListener(FighterListActivity fighterListActivity) {
        activity = fighterListActivity;
    }

    FighterClickListener(FighterListActivity fighterListActivity, byte ignored) {
        this(fighterListActivity);
    }

    public final void onClick(View view) {
        Object tag = view.getTag();
        if ((tag != null) && ((tag instanceof Integer))) {
            Integer fighterId = (Integer) tag;
            Intent intent = new Intent(activity, FighterMovesListActivity.class);
            intent.putExtra("KOExtenal_Game_ID", activity.gameId);
            intent.putExtra("selected_fighter_id", fighterId);
            activity.startActivityWithBlur(intent);
        }
    }
}
