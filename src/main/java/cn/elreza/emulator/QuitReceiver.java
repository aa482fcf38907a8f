/*
 * Finishes the settings screen it was built for when the quit action arrives; the action is
 * compared ignoring case, and any other action is ignored.
 */
package cn.elreza.emulator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class QuitReceiver extends BroadcastReceiver {
    final EmuBasePreference preference;

    QuitReceiver(EmuBasePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.elreza.ko.tv.receivers.VGPPspQuitReceiver".equalsIgnoreCase(action)) {
            this.preference.finish();
        }
    }
}
