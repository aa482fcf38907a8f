/*
 * Starts the result screen's entrance by sliding in the top and bottom layouts together, but only
 * while the fragment still has an activity.
 */
package cn.elreza.ko.tv.fragments;

final class ResultStartRunnable implements Runnable {

    final PassAllResultFragment fragment;

    ResultStartRunnable(PassAllResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            PassAllResultFragment.slideInTopLayout(fragment);
            PassAllResultFragment.slideInBottomLayout(fragment);
        }
    }
}
