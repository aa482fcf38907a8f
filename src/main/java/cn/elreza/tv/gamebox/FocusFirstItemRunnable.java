package cn.elreza.tv.gamebox;

/**
 * Puts the focus on the first storage device of the row once the rebuilt row is attached.
 */
final class FocusFirstItemRunnable implements Runnable {
    final StorageSpacesActivity activity;

    FocusFirstItemRunnable(StorageSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.spaceViews.get(0).rootView.findViewById(cn.elreza.ko.core.R.id.storage_space_item_rly_storage).requestFocus();
    }
}
