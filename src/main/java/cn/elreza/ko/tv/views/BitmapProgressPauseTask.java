/*
 * Runnable that sets the 2 bit in the progress bar's state-holder flags and redraws. It does
 * nothing when the bar has no holder.
 */
package cn.elreza.ko.tv.views;

public final class BitmapProgressPauseTask implements Runnable {
    final BitmapProgressBar progressBar;

    public BitmapProgressPauseTask(BitmapProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void run() {
        if (progressBar.stateDrawable != null) {
            progressBar.stateDrawable.minAlpha |= 2;
            progressBar.invalidate();
        }
    }
}
