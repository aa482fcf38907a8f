package cn.elreza.tv.gamebox;

/**
 * Timer task (every 4 s): flips the focused card or row again.
 */
final class RankingStartRunnable implements Runnable {
    final RankingListActivity activity;

    RankingStartRunnable(RankingListActivity activity, byte ignored) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.cardFlipAnimator.start();
    }
}
