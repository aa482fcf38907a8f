/*
 * Closes GamesShowActivity when the dialog this listener is attached to is cancelled, for example
 * by the back key.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

final class GamesShowCancelListener implements DialogInterface.OnCancelListener {
    final GamesShowActivity activity;

    GamesShowCancelListener(GamesShowActivity gamesShowActivity) {
        this.activity = gamesShowActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
