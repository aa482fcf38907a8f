package cn.elreza.tv.gamebox;

/**
 * Passes the finished flag from onFinished to updateDownloadState on the UI thread.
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
        DownLoadWebActivity.updateDownloadState(this.owner.activity, this.loading);
    }
}
