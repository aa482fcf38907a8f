package cn.elreza.ko.tv.views;

/**
 * Runnable that, when run, starts the scanView animation of its ScanAnimationButton.
 */
final class ScanButtonRunnable implements Runnable {
    final ScanAnimationButton owner;

    ScanButtonRunnable(ScanAnimationButton scanAnimationButton) {
        owner = scanAnimationButton;
    }

    @Override
    public final void run() {
        owner.scanView.startAnimation();
    }
}
