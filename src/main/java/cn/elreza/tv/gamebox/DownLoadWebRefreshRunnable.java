package cn.elreza.tv.gamebox;

/**
 * Passes the finished flag from onFinished to access$4000 on the UI thread.
 */
final class DownLoadWebRefreshRunnable implements Runnable {
    final boolean loading;
    final DownLoadWebCallback owner;

    DownLoadWebRefreshRunnable(DownLoadWebCallback downLoadWebCallback, boolean loading) {
        this.owner = downLoadWebCallback;
        this.loading = loading;
    }

    @Override
    public final void run() {
        DownLoadWebActivity.access$4000(this.owner.activity, this.loading);
    }
}
