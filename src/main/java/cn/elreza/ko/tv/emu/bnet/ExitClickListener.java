/*
 * Click listener for the quit and cancel buttons of BNetExitActivity. The activity's exitMode
 * decides which button finishes the screen and which calls BNetExitActivity.quit. Views other than
 * those two buttons do nothing.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

/* package */final class ExitClickListener implements View.OnClickListener {
    final BNetExitActivity activity;

    private ExitClickListener(final BNetExitActivity activity) {
        this.activity = activity;
    }

    ExitClickListener(final BNetExitActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(final View v) {
        // A null view is ignored. In exitMode 1 or 2, quit finishes and cancel calls quit;
        // other modes swap the two roles.
        if (v != null) {
            // exitMode is read on each click, so a change to it takes effect on the next click.
            if (this.activity.exitMode == 1
                    || this.activity.exitMode == 2) {
                if (v == this.activity.quitButton) {
                    this.activity.finish();
                } else if (v == this.activity.cancelButton) {
                    BNetExitActivity.quit(this.activity);
                }
            } else {
                if (v == this.activity.quitButton) {
                    BNetExitActivity.quit(this.activity);
                } else if (v == this.activity.cancelButton) {
                    this.activity.finish();
                }
            }
        }
    }
}
