/*
 * Restores focus on the game manager screen to the view stored in focusId. It is skipped when the
 * id is 0, when there is no decor view, or when the view is not found.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class GameManagerFocusTask implements Runnable {
    final GameManagerActivity activity;

    GameManagerFocusTask(GameManagerActivity gameManagerActivity) {
        this.activity = gameManagerActivity;
    }

    @Override
    public final void run() {
        View view;
        boolean requestFocus;
        if (this.activity.focusId != 0 && this.activity.getWindow().getDecorView() != null && (view = this.activity.getWindow().getDecorView().findViewById(this.activity.focusId)) != null) {
            requestFocus = view.requestFocus();
            new StringBuilder("onResume view.requestFocus()view:").append(requestFocus).append(view);
            // After focusing, the list scrolls back to selectedPosition if the list view exists.
            // This step is skipped whenever the focus step is.
            if (this.activity.gameListView != null) {
                this.activity.gameListView.setSelection(this.activity.selectedPosition);
            }
        }
    }
}
