/*
 * Closes the activity's exit dialog on click. When exitDialog is null, the click does nothing.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

final class FbaBNetStageModeDismissClickListener implements View.OnClickListener {
    final FbaBNetStageModeActivity activity;

    private FbaBNetStageModeDismissClickListener(FbaBNetStageModeActivity fbaBNetStageModeActivity) {
        this.activity = fbaBNetStageModeActivity;
    }

    /**
     * The byte argument is unused; it only reaches the private constructor from inside the
     * package.
     */
    FbaBNetStageModeDismissClickListener(FbaBNetStageModeActivity fbaBNetStageModeActivity, byte unused) {
        this(fbaBNetStageModeActivity);
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.exitDialog != null) {
            this.activity.exitDialog.dismiss();
        }
    }
}
