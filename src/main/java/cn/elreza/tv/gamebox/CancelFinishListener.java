/*
 * Finishes the owning gamepad list activity whenever the dialog it listens to is cancelled, for
 * example with the back key.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
    final GamePadSupportedListActivity activity;

    CancelFinishListener(GamePadSupportedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
