/*
 * Click listener that ends emulation through the activity's exitEmulator, whatever view was
 * clicked; it keeps a strong reference to the activity.
 */
package cn.elreza.ko.tv.emu;

import android.view.View;

final class FbaBackClickListener implements View.OnClickListener {

    final FbaMainActivity activity;

    FbaBackClickListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Back shares exitEmulator with the close listener.
        activity.exitEmulator();
    }
}
