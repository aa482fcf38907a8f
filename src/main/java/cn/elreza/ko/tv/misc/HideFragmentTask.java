/*
 * Runnable that calls hide on a FragmentSwitcher, for posting to a handler.
 */
package cn.elreza.ko.tv.misc;

public final class HideFragmentTask  implements Runnable {
    final FragmentSwitcher switcher;
    public HideFragmentTask(FragmentSwitcher fs) {
        this.switcher = fs;
    }

    @Override
    public final void run() {
        this.switcher.hide();
    }
}
