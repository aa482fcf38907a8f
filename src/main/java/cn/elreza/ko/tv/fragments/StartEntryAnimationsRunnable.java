/*
 * Calls dropInTopLayout and then riseInBottomLayout on BNetPassAllFragment back to back, but only
 * if the fragment still has an activity when the runnable runs.
 */
package cn.elreza.ko.tv.fragments;

final class StartEntryAnimationsRunnable implements Runnable {
    /**
     * 引用
     */
    final BNetPassAllFragment fragment;

    StartEntryAnimationsRunnable(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        BNetPassAllFragment.dropInTopLayout(fragment);
        BNetPassAllFragment.riseInBottomLayout(fragment);
    }
}
