/*
 * Click listener that ends emulation through the activity's exitEmulator, ignoring which view
 * fired; it keeps a strong reference to the activity.
 */
package cn.elreza.ko.tv.emu;

import android.view.View;

final class FbaCloseClickListener implements View.OnClickListener {

    final FbaMainActivity activity;

    FbaCloseClickListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Close shares exitEmulator with the back listener.
        activity.exitEmulator();
    }
}
