// Shrunk name of com.blankj.utilcode.util.SPUtils (AndroidUtilCode) used by some callers: the same
// storage, with d(name) = getInstance(name) typed as r.
package com.blankj.utilcode.util;

public final class r extends SPUtils {

    private r(String name) {
        super(name);
    }

    public static r d(String name) {
        return new r(name);
    }
}
