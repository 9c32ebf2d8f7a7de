/*
 * Memberless abstract class; subclasses inherit only the Marker interface.
 */
package com.syritra.pandora;

public abstract class AbstractPandoraComponent implements Marker {
}
