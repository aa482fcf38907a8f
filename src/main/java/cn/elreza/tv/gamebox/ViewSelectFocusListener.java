/*
 * Mirrors focus into the selected state, so anything keyed on selection follows focus. A null view
 * is ignored.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class ViewSelectFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v != null) {
            if (hasFocus) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }
}
