/*
 * Base for progress-aware callbacks: empty start, success, failure and loading hooks for
 * subclasses to override, plus a progress switch and rate (on and 1000 by default).
 */
package com.calvilio.callback;

public abstract class ProgressCallback<T> {
    private boolean progress = true;
    private int rate = 1000;

    public void onStart() {

    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    public void onLoading(long count, long current) {
    }

    /**
     * Returns this so both settings can be chained onto construction.
     */
    public ProgressCallback<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }

    public int getRate() {
        return rate;
    }

    public boolean isProgress() {
        return progress;
    }
}
