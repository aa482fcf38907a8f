package com.quanotor.tyLocal.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the Tianyi zone SMS SDK's progress dialog holder.
 */
public class ProgressDialogHelper {
    public ProgressDialog dialog;
    public Context context;

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
