package com.syritra.pandora;

/**
 * An action taking two params.
 * @param <T1> One param type.
 * @param <T2> Another param type.
 */
public interface BiAction<T1, T2> {

    /**
     * Performs the action.
     * @param t1 The param.
     * @param t2 The other param.
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
