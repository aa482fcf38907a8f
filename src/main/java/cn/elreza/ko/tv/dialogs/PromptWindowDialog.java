/*
 * Shows a PromptDialog as a system alert window, so it can appear without an activity window when
 * the app holds the overlay permission. The window type must be set before show.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.view.WindowManager;

public class PromptWindowDialog extends PromptDialog {

    public PromptWindowDialog(Context context) {
        super(context);
    }

    public PromptWindowDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    public void show() {
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        super.show();
        // Sets the same root view that PromptDialog.show has just attached.
        initView();
    }
}
