/*
 * A one-shot scroll listener for CustomGridView that gives visible cells a staggered vertical
 * slide while the grid scrolls, then selects a target position. onScroll animates only while the
 * grid's consumeKeys flag and scroll animation are both on. onScrollStateChanged sets consumeKeys
 * on any state change. On idle it clears the flag, removes this listener and posts a
 * SelectionRunnable that selects position.
 */
package cn.elreza.ko.tv.views;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

final class GridScrollListener implements AbsListView.OnScrollListener {

    final CustomGridView gridView;
    /**
     * The grid index to select when scrolling stops; its column is the point from which the slide
     * offsets grow.
     */
    int position;
    /**
     * When true, cells start above their place instead of below it.
     */
    private boolean reverse;

    public GridScrollListener(CustomGridView view, int position, boolean reverse) {
        gridView = view;
        this.position = position;
        this.reverse = reverse;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (gridView.consumeKeys && gridView.getScrollAnimationEnabled()) {
            int numberOfColumns = gridView.getNumColumns();

            int firstSelectedColumnDifference;
            // Java keeps the sign in %, so a negative position gives a negative column, which is
            // then clamped to 0.
            firstSelectedColumnDifference = position % numberOfColumns;
            if (firstSelectedColumnDifference < 0) {
                firstSelectedColumnDifference = 0;
            }

            for (int j = 0; j < visibleItemCount; ++j) {
                View child = view.getChildAt(j);
                // Cells still running an earlier animation are skipped so it is not restarted.
                if (child != null && (child.getAnimation() == null || child.getAnimation().hasEnded())) {
                    // The column comes from the child's index among the visible children.
                    int childColumn = j % numberOfColumns;
                    int animationOffset = Math.abs(childColumn - firstSelectedColumnDifference);

                    TranslateAnimation anim;
                    float slideSize;
                    // Each column step away adds half a cell height divided by the column count.
                    // With 4 columns and position 6 the target column is 2, so a child in column 0
                    // starts 0.5 / 4 * 2 = 0.25 of its own height below its place, or above when
                    // reverse is set.
                    if (reverse) {
                        slideSize = -0.5f / numberOfColumns * animationOffset;
                    } else {
                        slideSize = 0.5f / numberOfColumns * animationOffset;
                    }
                    anim = new TranslateAnimation(
                            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF, slideSize,
                            TranslateAnimation.RELATIVE_TO_SELF, 0f);
                    anim.setDuration(300);
                    child.startAnimation(anim);
                }
            }

        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Any state change, including a fling, keeps the animation on until the grid is idle.
        gridView.consumeKeys = true;
        if (scrollState == SCROLL_STATE_IDLE) {
            gridView.consumeKeys = false;
            // Removing itself makes the listener act for one scroll only.
            gridView.setOnScrollListener(null);
            // The selection is posted, so it runs after this callback returns, on the calling
            // thread's looper.
            new Handler().post(new SelectionRunnable(this, absListView));
        }
    }
}
