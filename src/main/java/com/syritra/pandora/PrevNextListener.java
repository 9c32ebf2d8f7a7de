package com.syritra.pandora;

/**
 * Implementers must handle both the previous and the next click.
 */
public interface PrevNextListener {
    void onPrevClick();

    void onNextClick();
}
