/*
 * Acts as the SelectableCallback that decides whether a left item's selection may be dismissed,
 * and what follows a dismissal.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.SelectableCallback;

final class ItemFocusGuard implements SelectableCallback {
    private final KoLobbyActivity activity;

    private ItemFocusGuard(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    ItemFocusGuard(final KoLobbyActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onDismiss() {
        // Shows the fragment for the nav index that is now selected.
        activity.switchToFragment(activity.selectedNavIndex);
    }

    @Override
    public final boolean isDismissable() {
        // True while any fragment is busy, or when the highlighted index differs from the one on
        // screen; e.g. selected 2 and current 0 give true.
        if ((activity.isAnyFragmentBusy())
                || (activity.selectedNavIndex != activity.currentNavIndex)) {
            return true;
        }
        return false;
    }
}
