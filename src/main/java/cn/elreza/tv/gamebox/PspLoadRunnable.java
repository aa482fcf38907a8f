package cn.elreza.tv.gamebox;

/**
 * Posted one second after the loading animation starts: shows the game's tip text.
 */
final class PspLoadRunnable implements Runnable {
    final PspResLoadActivity activity;

    PspLoadRunnable(PspResLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PspResLoadActivity.showTip(this.activity);
    }
}
