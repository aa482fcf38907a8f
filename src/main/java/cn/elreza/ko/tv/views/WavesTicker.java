package cn.elreza.ko.tv.views;

/**
 * Ticks the waves animation every 100 ms while the view is running. Each tick grows the ring
 * radius, wraps it, flips the expanding flag and redraws. Setting running to false stops further
 * rescheduling.
 */
final class WavesTicker implements Runnable {
    final WavesView view;

    WavesTicker(WavesView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.running) {
            view.currentRadius += view.ringStep;
            // With minRadius 10, strokeWidth 2, ringStep 5 and maxRadius 30, the radius goes 22,
            // 27, then 32, which reaches the maximum and resets to 12.
            if (view.currentRadius >= view.maxRadius) {
                view.currentRadius = (view.minRadius + view.strokeWidth);
                view.expanding = !view.expanding;
            }
            view.invalidate();
            // The task reposts itself only while running is true, so clearing that flag ends the
            // loop after at most one more tick.
            view.handler.postDelayed(this, 100);
        }
    }
}
