// Shrunk name of com.blankj.utilcode.util.SPUtils (AndroidUtilCode) used by some callers: the same
// storage, with b() = getInstance() and d(name) = getInstance(name) typed as p.
package com.blankj.utilcode.util;

public final class p extends SPUtils {

    private p(String name) {
        super(name);
    }

    public static p b() {
        return new p("");
    }

    public static p d(String name) {
        return new p(name);
    }
}
