/*
 * A focus listener tied to a BattleResultFragment. onFocusChange is empty, so registering it
 * causes no reaction when focus is gained or lost.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final BattleResultFragment holder;

    FocusChangeListener(final BattleResultFragment battleResultFragment) {
        this.holder = battleResultFragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
    }
}
