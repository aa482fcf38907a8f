/*
 * Keeps the detail screen's prompt button, prompt text, progress text and progress bar in the same
 * selected state as the focused view. Focus is also passed to the progress bar, so the four views
 * render as one focused control.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class TitleFocusListener implements View.OnFocusChangeListener {
    final NewGameDetailActivity activity;

    private TitleFocusListener(NewGameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The ignored byte only selects this package-visible constructor, which forwards to the
     * private one.
     */
    TitleFocusListener(NewGameDetailActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The progress bar gets the focus change itself before its selected state is set; the
        // other views only get the selected state.
        this.activity.progressBar.dispatchFocusChange(hasFocus);
        if (hasFocus) {
            this.activity.btnPrompt.setSelected(true);
            this.activity.tvPrompt.setSelected(true);
            this.activity.tvProgress.setSelected(true);
            this.activity.progressBar.setSelected(true);
            return;
        }
        this.activity.btnPrompt.setSelected(false);
        this.activity.tvPrompt.setSelected(false);
        this.activity.tvProgress.setSelected(false);
        this.activity.progressBar.setSelected(false);
    }
}
