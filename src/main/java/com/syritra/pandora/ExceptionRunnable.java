/*
 * Passes an exception raised while saving a download to the listener's onError, doing nothing when
 * no listener is set.
 */
package com.syritra.pandora;

class ExceptionRunnable implements Runnable {
    final Exception exception;
    final DownloadCallback owner;

    ExceptionRunnable(DownloadCallback owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onError(owner.url, exception);
        }
    }
}
