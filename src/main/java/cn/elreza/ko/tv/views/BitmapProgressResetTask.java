/*
 * Runnable that clears the holder's recycled flag. Unless the low two flag bits are exactly 01, it
 * also sets bit 1 and redraws.
 */
package cn.elreza.ko.tv.views;

final class BitmapProgressResetTask implements Runnable {
    final BitmapProgressBar progressBar;

    BitmapProgressResetTask(BitmapProgressBar bar) {
        progressBar = bar;
    }

    @Override
    public final void run() {
        if (progressBar.stateDrawable != null) {
            progressBar.stateDrawable.recycled = false;
            boolean flag;
            // Examples: flags 0 and 2 become 1 and 3 with a redraw, flags 1 stay 1 with no redraw,
            // and flags 3 stay 3 but still redraw.
            if ((progressBar.stateDrawable.minAlpha & 3) == 1) {
                flag = true;
            } else {
                flag = false;
            }
            if (!flag) {
                progressBar.stateDrawable.minAlpha |= 1;
                progressBar.stateDrawable.recycled = false;
                progressBar.invalidate();
            }
        }
    }
}
