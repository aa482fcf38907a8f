/*
 * Mirrors focus onto the selected state of one gamepad list entry. The entry view is marked
 * selected while it holds focus and unselected when it loses focus, and each change is logged with
 * the entry's position.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final GamePadAdapter adapter;
    final int position;
    final GamePadViewHolder viewHolder;

    FocusChangeListener(GamePadAdapter adapter, int position, GamePadViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The position is the one captured when onBindViewHolder created this listener, not a
        // lookup at the time of the event.
        GamePadSupportedListActivity.logger.dd("onFocusChange View:%s position=%s hasFocus=%s", view, this.position, hasFocus);
        if (hasFocus) {
            this.viewHolder.entryView.setSelected(true);
        } else {
            this.viewHolder.entryView.setSelected(false);
        }

    }
}
