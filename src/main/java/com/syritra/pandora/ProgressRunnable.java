package com.syritra.pandora;

/**
 * Delivers one progress value, in percent, to the listener.
 */
class ProgressRunnable implements Runnable {
    final int progress;
    final DownloadCallback owner;

    ProgressRunnable(DownloadCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // A null listener makes this a no-op.
        if (owner.callback != null) {
            owner.callback.onProgress(owner.url, progress);
        }
    }
}
