package cn.elreza.ko.tv.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes every key event so keys do not close the dialog
 */
final class RewardsKeyListener implements DialogInterface.OnKeyListener {

    private final RewardsDialog dialog;

    RewardsKeyListener(RewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back is included; the dialog closes only by its timer or by code.
        return true;
    }

}
