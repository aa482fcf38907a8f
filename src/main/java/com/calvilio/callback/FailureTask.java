/*
 * Runnable that reports an exception to an async callback as a failure with code -1 and the
 * exception's message.
 */
package com.calvilio.callback;

final class FailureTask implements Runnable {

    final AsyncCallback callback;
    private final Exception exception;

    FailureTask(AsyncCallback callback, Exception exception) {
        this.callback = callback;

        this.exception = exception;
    }

    @Override
    public final void run() {
        callback.onFail(-1, exception.getMessage());
    }

}
