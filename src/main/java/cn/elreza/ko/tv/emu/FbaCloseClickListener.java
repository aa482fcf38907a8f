package cn.elreza.ko.tv.emu;

import android.view.View;

final class FbaCloseClickListener implements View.OnClickListener {

    final FbaMainActivity activity;

    FbaCloseClickListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Close shares access$3800 with the back listener.
        FbaMainActivity.access$3800(activity);
    }
}
