/*
 * Restyles the game detail screen when the watched view gains or loses focus. On gain it selects
 * the subtitle and left side, deselects the right side and the action text, removes the action
 * text's drawables and turns the subtitle white. On loss it deselects only the subtitle and left
 * side and sets the subtitle back to another colour.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

final class GameDetailFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.subtitleText.setSelected(true);
            activity.leftSideView.setSelected(true);
            activity.rightSideView.setSelected(false);
            activity.actionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            activity.actionText.setSelected(false);
            activity.subtitleText.setTextColor(activity.getResources().getColor(R.color.ko_white));
        } else {
            activity.subtitleText.setSelected(false);
            activity.leftSideView.setSelected(false);
            activity.subtitleText.setTextColor(activity.getResources().getColor(2131558583));
        }
    }

    GameDetailFocusListener(NewGameDetail2Activity newgamedetail2activity) {
        activity = newgamedetail2activity;
    }

    private final NewGameDetail2Activity activity;
}
