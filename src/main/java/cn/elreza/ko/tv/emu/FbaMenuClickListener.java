package cn.elreza.ko.tv.emu;

import android.view.View;

final class FbaMenuClickListener implements View.OnClickListener {

    final FbaMainActivity activity;

    FbaMenuClickListener(FbaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every click goes to restartRound; the view is not inspected.
        activity.restartRound();
    }
}
