/*
 * Runnable that marks the switcher's fragment as wanting focus and then shows it.
 */
package cn.elreza.ko.tv.misc;

public final class ShowFragmentTask  implements Runnable {
    final FragmentSwitcher switcher;
    public ShowFragmentTask(FragmentSwitcher fs) {
        this.switcher = fs;
    }

    @Override
    public final void run() {
        // switcher.fragment must already exist here, unlike show() which creates it lazily.
        this.switcher.fragment.focusRequested = true;
        this.switcher.show();
    }
}
