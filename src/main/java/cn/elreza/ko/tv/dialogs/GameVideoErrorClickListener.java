/*
 * Forwards any click to the error dialog's external listener as onRetry, whichever view was
 * clicked; does nothing while no listener is set.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class GameVideoErrorClickListener implements View.OnClickListener {
    final GameVideoErrorDialog dialog;

    private GameVideoErrorClickListener(final GameVideoErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.mExternalItemClickListener != null) {
            dialog.mExternalItemClickListener.onRetry();
        }
    }

    GameVideoErrorClickListener(final GameVideoErrorDialog dialog, byte marker) {
        this(dialog);
    }
}
