/*
 * Reports external storage as usable when its directory exists, can be read, has a positive
 * last-modified time and can be listed. Exceptions are not caught here and reach the caller.
 */
package com.syritra.pandora;

import android.os.Environment;

import java.io.File;

class StorageChecker implements CursorAction {

    @Override
    public boolean isStorageAvailable() throws Throwable {
        File storage = Environment.getExternalStorageDirectory();
        if (!storage.exists() || !storage.canRead()) {
            return false;
        }
        long lastModified = storage.lastModified();
        // list returns null when the directory cannot be listed, which makes the check fail.
        String[] files = storage.list();
        return lastModified > 0
                && files != null;
    }
}
