/*
 * Declares an empty generic interface with one type parameter.
 */
package com.syritra.pandora;

public interface Tag<T> {
}
