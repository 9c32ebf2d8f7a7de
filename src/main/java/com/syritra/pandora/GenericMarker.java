/*
 * Empty generic interface: implementing it requires no methods, for any T.
 */
package com.syritra.pandora;

public interface GenericMarker<T> {
}
