/*
 * Passes the IOException from a failed download call to the listener's onError, skipped when no
 * listener exists.
 */
package com.syritra.pandora;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final IOException error;
    final DownloadCallback owner;

    FailureRunnable(DownloadCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onError(owner.url, error);
        }
    }
}
