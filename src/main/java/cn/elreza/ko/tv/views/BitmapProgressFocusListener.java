/*
 * Responds to focus changes on a BitmapProgressBar by setting a flag bit in its state holder and
 * scaling the holder, 1.0 when focused and 0.6 when not, and then redraws the bar.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class BitmapProgressFocusListener implements View.OnFocusChangeListener {
    final BitmapProgressBar progressBar;

    private BitmapProgressFocusListener(BitmapProgressBar bar) {
        progressBar = bar;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    BitmapProgressFocusListener(BitmapProgressBar bar, byte unused) {
        this(bar);
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        if (progressBar.stateDrawable != null) {
            BitmapAnimationHolder holder = progressBar.stateDrawable;
            int focusFlag;
            if (focused) {
                focusFlag = 16;
            } else {
                focusFlag = 0;
            }
            // On focus the OR sets the 16 bit. On blur the OR with 0 leaves every bit as it was,
            // including a 16 bit that is already set.
            holder.minAlpha = focusFlag | holder.minAlpha;
            if (focused) {
                progressBar.stateDrawable.setScale(1.0F);
            } else {
                progressBar.stateDrawable.setScale(0.6F);
            }
        }
        // This runs even when there is no state holder, so the bar redraws on every focus change.
        progressBar.invalidate();
    }
}
