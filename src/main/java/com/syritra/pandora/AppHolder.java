/*
 * Gives static access to one shared OnErrorListener through getInstance.
 */
package com.syritra.pandora;

public class AppHolder {

    private  static OnErrorListener instance;

    public static OnErrorListener getInstance() {
        return instance;
    }
}
