package cn.elreza.tv.gamebox;

import android.view.View;

final class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingLibsProgressActivity activity;

    LoadingRetryClickListener(LoadingLibsProgressActivity loadingLibsProgressActivity) {
        this.activity = loadingLibsProgressActivity;
    }

    @Override
    public final void onClick(View v) {
        // Retry hands straight to startLoadingLibs, and no state is reset here.
        this.activity.startLoadingLibs();
    }
}
