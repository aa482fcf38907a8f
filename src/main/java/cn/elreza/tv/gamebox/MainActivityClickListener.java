package cn.elreza.tv.gamebox;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The click runs the same retryLaunch path as the action button timeout.
        activity.retryLaunch();
    }
}
