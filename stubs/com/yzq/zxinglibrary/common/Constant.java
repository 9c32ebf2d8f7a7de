package com.yzq.zxinglibrary.common;

/**
 * Replaces Constant of the yzq zxing library (com.yzq.zxinglibrary, not served): the extra that
 * carries a scan result.
 */
public final class Constant {

    public static final String CODED_CONTENT = "codedContent";

    private Constant() {
    }
}
