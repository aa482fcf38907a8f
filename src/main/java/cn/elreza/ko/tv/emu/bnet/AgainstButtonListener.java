package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

/* package */final class AgainstButtonListener implements View.OnClickListener {
    final FbaBNetAgainstModeActivity activity;

    private AgainstButtonListener(final FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    AgainstButtonListener(final FbaBNetAgainstModeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(final View v) {
        // Every click, whatever the view, calls handleContinueClick, the same as message 3019.
        FbaBNetAgainstModeActivity.handleContinueClick(this.activity);
    }
}
