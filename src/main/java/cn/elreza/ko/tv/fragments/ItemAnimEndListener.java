/*
 * Clears BattleFragment's animating flag when the scroll view reports its item animations
 * finished, then notifies showListener if one is set.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.tv.views.OnAnimationsFinishedListener;

final class ItemAnimEndListener implements OnAnimationsFinishedListener {
    final BattleFragment fragment;

    ItemAnimEndListener(BattleFragment battleFragment) {
        this.fragment = battleFragment;
    }

    @Override
    public final void onFinished() {
        fragment.animating = false;
        if (fragment.showListener != null) {
            fragment.showListener.onShow();
        }
    }
}
