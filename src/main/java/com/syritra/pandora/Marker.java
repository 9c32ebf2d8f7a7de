/*
 * Declares an empty interface with no methods.
 */
package com.syritra.pandora;

public interface Marker {
}
