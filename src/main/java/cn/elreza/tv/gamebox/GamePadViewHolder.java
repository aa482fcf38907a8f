/*
 * Holds one gamepad row for GamePadAdapter. The row view is stored already cast to GamepadItemView
 * as entryView, so binding and focus code can use it directly.
 */
package cn.elreza.tv.gamebox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elreza.ko.tv.views.GamepadItemView;

final class GamePadViewHolder extends RecyclerView.ViewHolder {
    final GamePadSupportedListActivity activity;
    public GamepadItemView entryView;

    public GamePadViewHolder(GamePadSupportedListActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.entryView = (GamepadItemView) view;
    }
}
