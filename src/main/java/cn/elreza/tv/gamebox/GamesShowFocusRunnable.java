/*
 * Restores focus in GamesShowActivity to the view whose id is stored in focusId, then reselects
 * selectedPosition in the grid when a grid exists.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class GamesShowFocusRunnable implements Runnable {
    final GamesShowActivity activity;

    GamesShowFocusRunnable(GamesShowActivity gamesShowActivity) {
        this.activity = gamesShowActivity;
    }

    @Override
    public final void run() {
        // A focusId of 0 means no view was saved, so no lookup is made. If the id matches no view,
        // focus and grid selection are both left untouched.
        if (this.activity.focusId == 0 || this.activity.getWindow().getDecorView() == null) {
            return;
        }
        View findViewById = this.activity.getWindow().getDecorView().findViewById(this.activity.focusId);
        if (findViewById != null) {
            boolean requestFocus = findViewById.requestFocus();
            new StringBuilder("onResume view.requestFocus()view:").append(requestFocus).append(findViewById);
            if (this.activity.gridView != null) {
                this.activity.gridView.setSelection(this.activity.selectedPosition);
            }
        }
    }
}
