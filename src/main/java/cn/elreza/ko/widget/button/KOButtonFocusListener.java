/*
 * Forwards a KOButton's focus changes to its inner TextView's selected state, so selector-based
 * text colors or drawables follow focus.
 */
package cn.elreza.ko.widget.button;

import android.view.View;

public final class KOButtonFocusListener implements View.OnFocusChangeListener {
    final KOButton button;

    public KOButtonFocusListener(KOButton button) {
        this.button = button;
    }

    @Override
    final public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            button.textView.setSelected(true);
        } else {
            button.textView.setSelected(false);
        }
    }
}
