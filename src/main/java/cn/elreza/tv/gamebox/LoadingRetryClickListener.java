package cn.elreza.tv.gamebox;

import android.view.View;

final class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingLibsProgressActivity activity;

    LoadingRetryClickListener(LoadingLibsProgressActivity loadingLibsProgressActivity) {
        this.activity = loadingLibsProgressActivity;
    }

    @Override
    public final void onClick(View v) {
        // The back button: clears the application's activity list and closes the screen.
        LoadingLibsProgressActivity.exitLoading(this.activity);
    }
}
