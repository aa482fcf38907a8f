/*
 * A Runnable that moves focus from the toolbar's placeholder view to the real items. When
 * searchItem exists, it makes the search, storage, gamepad and, unless hidden, net items
 * focusable, and gives focus to search.
 */
package cn.elreza.ko.tv.fragments;

/**
 * 焦点恢复类
 */
public final class FocusRestorer implements Runnable {
    final ToolBarFragment owner;

    FocusRestorer(final ToolBarFragment toolBar) {
        owner = toolBar;
    }

    public final void run() {
        if (this.owner.searchItem != null) {
            this.owner.searchItem.setFocusable(true);
            this.owner.searchItem.requestFocus();
            this.owner.storageItem.setFocusable(true);
            this.owner.gamepadItem.setFocusable(true);
            // A hidden net item is left unfocusable so D-pad navigation cannot land on it.
            if (!this.owner.netItemHidden)
                this.owner.netItem.setFocusable(true);
        }
        // This runs even when searchItem is null, so firstFocusView always gives up focus and
        // focusability.
        this.owner.firstFocusView.clearFocus();
        this.owner.firstFocusView.setFocusable(false);
    }
}
