package cn.elreza.tv.gamebox;

import cn.elreza.ko.widget.button.TimeoutListener;

final class MainActionButtonListener implements TimeoutListener {
    final MainActivity activity;

    MainActionButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTimeout() {
        // The timeout runs the same retryLaunch path as a click.
        activity.retryLaunch();
    }
}
