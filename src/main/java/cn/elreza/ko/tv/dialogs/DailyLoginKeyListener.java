/*
 * Dialog key listener that reports every key as handled, so no key event passes on while it is
 * installed.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DailyLoginKeyListener implements DialogInterface.OnKeyListener {
    final DailyLoginDialog dialog;

    DailyLoginKeyListener(final DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        return true;
    }
}
