package cn.elreza.ko.tv.app;

import android.view.View;

/**
 * "Back to the game box" button of the quit prompt: the screen closes, returning to the game box
 * that opened it.
 */
final class QuitBackListener implements View.OnClickListener {

    final KoCoreBaseActivity activity;

    QuitBackListener(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
