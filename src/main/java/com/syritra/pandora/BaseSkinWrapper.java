/*
 * Abstract component extending AbstractPandoraComponent that is built from a WrapperConfig.
 */
package com.syritra.pandora;

public abstract class BaseSkinWrapper extends com.syritra.pandora.AbstractPandoraComponent {

    public BaseSkinWrapper(WrapperConfig config) {
    }
}
