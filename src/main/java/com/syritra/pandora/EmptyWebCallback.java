/*
 * Implements interface g from com.tencent.smtt; its method a ignores its argument and does
 * nothing.
 */
package com.syritra.pandora;

/**
 * 空实现的WebView回调函数
 */

public class EmptyWebCallback implements com.tencent.smtt.export.external.interfaces.g {

    @Override
    public void a(com.tencent.smtt.export.external.interfaces.g g2) {

    }
}
