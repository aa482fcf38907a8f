/*
 * Click handler for the simple battle fragment: it copies the scroll view's current item index
 * into selectedIndex, then dismisses the fragment; the stored index is what onDismissed switches
 * on.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

/*package*/ final class ItemClickListener implements View.OnClickListener {
    final BattleFragmentSimple battleFragment;

    private ItemClickListener(BattleFragmentSimple battleFragment) {
        this.battleFragment = battleFragment;
    }

    /**
     * The byte parameter is ignored; this overload exists for package callers.
     */
    ItemClickListener(BattleFragmentSimple battleFragment, byte unused) {
        this(battleFragment);
    }

    @Override
    public final void onClick(View v) {
        battleFragment.selectedIndex = battleFragment.scrollView.getCurrentItemIndex();
        battleFragment.dismiss();
    }
}
