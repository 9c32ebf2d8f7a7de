/*
 * Two callbacks: onScanStarted with no data, and onScanResult with a zxing g.
 */
package com.syritra.pandora;

public interface OnScanListener {

    void onScanStarted();

    void onScanResult(com.google.zxing.g result);
}
