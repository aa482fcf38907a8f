/*
 * Click handler that only dismisses the file option dialog; no listener callback runs.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

final class FileOptionDismissListener implements View.OnClickListener {
    final FileOptionDialog dialog;

    FileOptionDismissListener(final FileOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
