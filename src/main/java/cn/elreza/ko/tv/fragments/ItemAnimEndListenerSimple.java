/*
 * Callback for the simple battle fragment's item animations: once they finish, it sets animating
 * to false, ending the busy state begun in onShown, and notifies showListener when one is set.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.tv.views.OnAnimationsFinishedListener;

/*package*/ final class ItemAnimEndListenerSimple implements OnAnimationsFinishedListener {
    final BattleFragmentSimple battleFragment;

    ItemAnimEndListenerSimple(BattleFragmentSimple battleFragment) {
        this.battleFragment = battleFragment;
    }

    @Override
    public final void onFinished() {
        battleFragment.animating = false;
        if (battleFragment.showListener != null) {
            battleFragment.showListener.onShow();
        }
    }
}
