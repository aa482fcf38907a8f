/*
 * Posted about 100 ms after BattleFragmentExtended resumes from hidden; running it makes the
 * scroll view's items visible again.
 */
package cn.elreza.ko.tv.fragments;

/*package*/ final class ScrollShowRunnableExtended implements Runnable {
    final BattleFragmentExtended battleFragment;

    ScrollShowRunnableExtended(BattleFragmentExtended battleFragment) {
        this.battleFragment = battleFragment;
    }

    @Override
    public final void run() {
        battleFragment.scrollView.setItemVisible(true);
    }
}
