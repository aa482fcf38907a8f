package cn.elreza.ko.tv.app;

import android.view.View;

/**
 * "Stay" button of the quit prompt: the prompt has closed and the screen stays.
 */
final class QuitKeepListener implements View.OnClickListener {

    final KoCoreBaseActivity activity;

    QuitKeepListener(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.restoreFocus();
    }
}
