/*
 * Restores focus on the details screen to the view whose id is stored in focusId. It does nothing
 * when that id is 0, when the window has no decor view, or when no view has that id.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class GameDetailsFocusTask implements Runnable {
    final GameDetailsActivity activity;

    GameDetailsFocusTask(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void run() {
        View view;
        boolean requestFocus;
        if (this.activity.focusId != 0 && this.activity.getWindow().getDecorView() != null && (view = this.activity.getWindow().getDecorView().findViewById(this.activity.focusId)) != null) {
            requestFocus = view.requestFocus();
            new StringBuilder("onResume view.requestFocus()view:").append(requestFocus).append(view);
        }
    }
}
