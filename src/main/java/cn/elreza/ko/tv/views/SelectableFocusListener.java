/*
 * Focus listener shared by a SelectableLinearLayout's children: when a child gains focus, the
 * layout's selected index becomes that child's position.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

public final class SelectableFocusListener implements View.OnFocusChangeListener {
    /**
     * The layout assigns this right after construction; it is null until then.
     */
    SelectableLinearLayout owner;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.selectedIndex = owner.indexOfChild(v);
            if (owner.itemSelectedListener != null) {
                v.getId();
            }
        }
    }
}
