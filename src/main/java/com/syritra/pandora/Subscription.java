/*
 * Declares a contract to request n more items and to cancel.
 */
package com.syritra.pandora;

public interface Subscription {

    void request(long n);

    void cancel();
}
