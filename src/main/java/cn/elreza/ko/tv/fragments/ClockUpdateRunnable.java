/*
 * Refreshes the status bar clock text once and reposts the fragment's timeTicker on its handler
 * 60000 ms later, but only while the fragment is added.
 */
package cn.elreza.ko.tv.fragments;

final class ClockUpdateRunnable implements Runnable {
    final DeviceStatusBarFragment fragment;

    private ClockUpdateRunnable(final DeviceStatusBarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The marker byte is unused; this package-private constructor only forwards to the private
     * one.
     */
    ClockUpdateRunnable(final DeviceStatusBarFragment fragment, final byte marker) {
        this(fragment);
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            this.fragment.timeText.setText(DeviceStatusBarFragment.getCurrentTime());
            this.fragment.handler.postDelayed(this.fragment.timeTicker, 60000L);
        }
    }
}
