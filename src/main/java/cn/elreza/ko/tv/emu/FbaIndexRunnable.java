package cn.elreza.ko.tv.emu;

/**
 * Passes index to FbaMainActivity.access$3600 when run.
 */
final class FbaIndexRunnable implements Runnable {

    final FbaMainActivity activity;
    final int index;

    FbaIndexRunnable(FbaMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        FbaMainActivity.access$3600(activity, index);
    }
}
