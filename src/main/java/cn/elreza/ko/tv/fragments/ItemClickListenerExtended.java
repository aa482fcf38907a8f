/*
 * Click handler for the extended battle fragment: it stores the scroll view's current item index
 * in selectedIndex before calling dismiss, because onDismissed and launchByType choose their
 * action from that field.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

/*package*/ final class ItemClickListenerExtended implements View.OnClickListener {
    final BattleFragmentExtended battleFragment;

    private ItemClickListenerExtended(BattleFragmentExtended battleFragment) {
        this.battleFragment = battleFragment;
    }

    ItemClickListenerExtended(BattleFragmentExtended battleFragment, byte unused) {
        this(battleFragment);
    }

    @Override
    public final void onClick(View v) {
        battleFragment.selectedIndex = battleFragment.scrollView.getCurrentItemIndex();
        battleFragment.dismiss();
    }
}
