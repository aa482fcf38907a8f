/*
 * Keeps the SnsEntryHolder it is built with, and its onFocusChange takes no action on any focus
 * change.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

final class SnsEntryFocusListener implements View.OnFocusChangeListener {
    final SnsEntryHolder holder;

    SnsEntryFocusListener(SnsEntryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }
}
