/*
 * Posted by BattleFragmentSimple.onResume after a hide; when run, it makes the scroll view's items
 * visible again.
 */
package cn.elreza.ko.tv.fragments;

/*package*/ final class ScrollShowRunnable implements Runnable {
    final BattleFragmentSimple battleFragment;

    ScrollShowRunnable(BattleFragmentSimple battleFragment) {
        this.battleFragment = battleFragment;
    }

    @Override
    public final void run() {
        battleFragment.scrollView.setItemVisible(true);
    }
}
