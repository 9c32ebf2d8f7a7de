/*
 * Empties the app's internal cache and, when external storage is mounted, its external cache, by
 * deleting each directory tree depth-first.
 */
package com.syritra.pandora.utils;

import android.os.Environment;

import com.syritra.pandora.App;

import java.io.File;

public class CacheUtils {
    public static void clearCache() {

        deleteRecursive(App.getApplication().getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(App.getApplication().getExternalCacheDir());

        }
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory. The first failed delete stops the walk and returns false. A null input counts as
     * success, and the cache directory passed in is deleted along with its contents.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteRecursive(new File(fileOrDirectory, child))) {
                        return false;
                    }
                }
            }
        }
        return fileOrDirectory == null || fileOrDirectory.delete();
    }

}
