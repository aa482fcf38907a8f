/*
 * Runnable that clears the holder's recycled flag and redraws the bar. The OR with 0 leaves the
 * other flag bits unchanged.
 */
package cn.elreza.ko.tv.views;

final class BitmapProgressStopTask implements Runnable {
    final BitmapProgressBar progressBar;

    BitmapProgressStopTask(BitmapProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void run() {
        if (progressBar.stateDrawable != null) {
            progressBar.stateDrawable.minAlpha |= 0;
            progressBar.stateDrawable.recycled = false;
            progressBar.invalidate();
        }
    }
}
