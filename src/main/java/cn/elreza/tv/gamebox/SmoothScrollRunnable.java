/*
 * Scrolls the top players list by the height of one row, measured as the distance between the tops
 * of its first two visible children.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

final class SmoothScrollRunnable implements Runnable {
    final NewGameDetailActivity activity;
    private int itemOffset;

    private SmoothScrollRunnable(NewGameDetailActivity activity) {
        this.activity = activity;
        this.itemOffset = 0;
    }

    SmoothScrollRunnable(NewGameDetailActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void run() {
        View firstChild = this.activity.listTop5.getChildAt(0);
        View secondChild = this.activity.listTop5.getChildAt(1);
        // With fewer than two child views laid out, no row height can be measured, so the offset
        // is reset and nothing scrolls.
        if (firstChild == null || secondChild == null) {
            this.itemOffset = 0;
            return;
        }
        // For example, children with tops at 0 and 120 give a scroll of 120 pixels over 800 ms.
        this.itemOffset = secondChild.getTop() - firstChild.getTop();
        this.activity.listTop5.smoothScrollBy(this.itemOffset, 800);
    }
}
