/*
 * Maps the prompt's quit and cancel buttons to either confirming or finishing the activity, and
 * the activity's exitMode decides which button does which.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

final class BNetPromptClickListener implements View.OnClickListener {
    final BNetPromptActivity activity;

    private BNetPromptClickListener(BNetPromptActivity bNetPromptActivity) {
        this.activity = bNetPromptActivity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    BNetPromptClickListener(BNetPromptActivity bNetPromptActivity, byte unused) {
        this(bNetPromptActivity);
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            // In exitMode 1, quit finishes and cancel confirms; in any other mode this is swapped.
            // A null view or any other view is ignored.
            if (this.activity.exitMode == 1) {
                if (view == this.activity.quitButton) {
                    this.activity.finish();
                } else if (view == this.activity.cancelButton) {
                    BNetPromptActivity.onConfirm(this.activity);
                }
            } else if (view == this.activity.quitButton) {
                BNetPromptActivity.onConfirm(this.activity);
            } else if (view == this.activity.cancelButton) {
                this.activity.finish();
            }
        }
    }
}
