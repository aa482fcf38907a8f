/*
 * Restores focus in FileBrowserActivity by finding the view with the saved focusId in the window's
 * decor view and requesting focus on it. When a grid exists, it also moves the grid's selection
 * back to selectedPosition. Nothing happens when focusId is 0 or no view has that id.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class FileBrowserFocusRunnable implements Runnable {

    final FileBrowserActivity activity;

    FileBrowserFocusRunnable(FileBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    public final void run() {
        if ((activity.focusId != 0) && (activity.getWindow().getDecorView() != null)) {
            View view = activity.getWindow().getDecorView().findViewById(activity.focusId);
            if (view != null) {
                boolean focused = view.requestFocus();
                new StringBuilder("onResume view.requestFocus()view:").append(focused).append(view);
                if (activity.gridView != null)
                    activity.gridView.setSelection(activity.selectedPosition);
            }
        }
    }
}
