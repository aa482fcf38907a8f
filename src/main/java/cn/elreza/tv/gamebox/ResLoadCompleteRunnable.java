/*
 * Runnable that calls LobbyResLoadActivity.showTipText for its activity when run.
 */
package cn.elreza.tv.gamebox;

final class ResLoadCompleteRunnable implements Runnable {
    /**
     * activity
     */
    final LobbyResLoadActivity activity;

    ResLoadCompleteRunnable(LobbyResLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LobbyResLoadActivity.showTipText(this.activity);
    }
}
