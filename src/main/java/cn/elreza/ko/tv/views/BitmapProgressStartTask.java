/*
 * Runnable that sets the holder's recycled flag and redraws the progress bar. It skips both steps
 * when the bar has no state holder.
 */
package cn.elreza.ko.tv.views;

public final class BitmapProgressStartTask implements Runnable {
    final BitmapProgressBar progressBar;

    public BitmapProgressStartTask(BitmapProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void run() {
        if (progressBar.stateDrawable != null) {
            progressBar.stateDrawable.recycled = true;
            progressBar.invalidate();
        }
    }
}
