package cn.elreza.ko.tv.views;

import android.view.View;

/**
 * Mirrors focus onto the item's name view: the name is selected while the watched view has focus
 * and deselected when it loses focus.
 */
final class SpecialGameFocusListener implements View.OnFocusChangeListener {
    final SpecialGameItemView owner;

    SpecialGameFocusListener(SpecialGameItemView itemView) {
        owner = itemView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.nameView.setSelected(true);
        } else {
            owner.nameView.setSelected(false);
        }
    }
}
