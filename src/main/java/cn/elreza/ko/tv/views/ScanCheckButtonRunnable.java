package cn.elreza.ko.tv.views;

/**
 * Runnable that, when run, starts the scanView animation of its ScanAnimationCheckButton.
 */
final class ScanCheckButtonRunnable implements Runnable {
    final ScanAnimationCheckButton owner;

    ScanCheckButtonRunnable(ScanAnimationCheckButton scanAnimationCheckButton) {
        owner = scanAnimationCheckButton;
    }

    @Override
    public final void run() {
        owner.scanView.startAnimation();
    }
}
