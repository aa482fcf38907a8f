/*
 * Reloads the game list of a GamesShowActivity when run, but only while that activity's resumed
 * flag is set, so a run after pause does nothing.
 */
package cn.elreza.tv.gamebox;

final class DelayedCheckRunnable implements Runnable {
    final GamesShowActivity activity;
    
    private DelayedCheckRunnable(GamesShowActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    DelayedCheckRunnable(GamesShowActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void run() {
        if (this.activity.resumed) {
            this.activity.loadGameList();
        }
    }
}
