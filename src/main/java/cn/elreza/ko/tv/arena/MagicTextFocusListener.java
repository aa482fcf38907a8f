/*
 * Focus listener that mirrors focus onto the selected state of a stored MagicTextView.
 */
package cn.elreza.ko.tv.arena;

import android.view.View;

import cn.elreza.ko.widget.text.MagicTextView;

final class MagicTextFocusListener implements View.OnFocusChangeListener {

    final NewGameDetail2Activity activity;
    final MagicTextView view;

    MagicTextFocusListener(NewGameDetail2Activity activity, MagicTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Selection is applied to the view given at construction, not to the one whose focus
        // changed, so one view's focus can drive another view's selected state.
        if (hasFocus) {
            this.view.setSelected(true);
        } else {
            this.view.setSelected(false);
        }
    }
}
