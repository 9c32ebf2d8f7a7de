package com.syritra.pandora;

import java.io.File;

/**
 * Reports the finished file by its absolute path.
 */
class SuccessRunnable implements Runnable {
    final DownloadCallback owner;
    final File file;

    SuccessRunnable(DownloadCallback owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        // A null listener makes this a no-op.
        if (owner.callback != null) {
            owner.callback.onSuccess(owner.url, file.getAbsolutePath());
        }
    }
}
