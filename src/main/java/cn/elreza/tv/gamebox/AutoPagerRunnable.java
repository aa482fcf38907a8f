/*
 * Steps the detail screen's view pager through its pages one per run, with animation, wrapping
 * back to the first page.
 */
package cn.elreza.tv.gamebox;

final class AutoPagerRunnable implements Runnable {
    final NewGameDetailActivity activity;
    private int pageCount;
    private int currentPage;

    /**
     * The page count is read once, here, so pages added to the adapter later are never visited;
     * with no adapter the count stays 1.
     */
    public AutoPagerRunnable(NewGameDetailActivity activity) {
        this.activity = activity;
        this.pageCount = 1;
        this.currentPage = 0;
        if (activity.adapter != null) {
            this.pageCount = activity.adapter.getCount();
        }
    }

    @Override
    public final void run() {
        // An adapter with no pages leaves pageCount 0, and this check then skips the run, so the
        // modulo below never divides by zero.
        if (this.pageCount != 0 && this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(this.currentPage, true);
            // With 3 pages, successive runs show 0, 1, 2, 0, 1; with a count of 1 the pager stays
            // on page 0.
            this.currentPage = (this.currentPage + 1) % this.pageCount;
        }
    }
}
