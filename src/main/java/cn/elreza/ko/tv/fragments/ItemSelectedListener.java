/*
 * Moves focus and the card-flip target to the newly selected ranking row. The one selection event
 * that RankingDataListener marks after its own setSelection call is skipped.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RankingListFragment fragment;

    ItemSelectedListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null && fragment.cardAnimator != null) {
            // One-shot flag: clearing it here means only the first selection after a programmatic
            // setSelection is skipped.
            if (fragment.needIgnoreSelection) {
                fragment.needIgnoreSelection = false;
            } else {
                view.requestFocus();
                fragment.currentSelectIndex = position;
                fragment.cardAnimator.end();
                fragment.cardAnimator.setTarget(view);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
