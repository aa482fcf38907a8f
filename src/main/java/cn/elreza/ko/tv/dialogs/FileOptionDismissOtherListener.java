/*
 * Dismisses the file option dialog on any click, leaving its FileOptionListener uncalled.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class FileOptionDismissOtherListener implements View.OnClickListener {
    final FileOptionDialog dialog;

    FileOptionDismissOtherListener(final FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
