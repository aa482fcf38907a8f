package cn.elreza.ko.tv.fragments;

/**
 * Restarts the radar on the fragment that owns the listener.
 */
final class RadarRestartTask implements Runnable {
    final RadarAnimationListener listener;

    RadarRestartTask(RadarAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.owner.startRadar();
    }
}
