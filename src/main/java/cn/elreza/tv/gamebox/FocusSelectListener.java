/*
 * Keeps a view's selected state equal to its focus state, so selectors that react to selection
 * follow the focus as it moves.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class FocusSelectListener implements View.OnFocusChangeListener {
    final NewGamePadActivity activity;

    FocusSelectListener(NewGamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
    }
}
