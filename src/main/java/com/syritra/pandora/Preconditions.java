package com.syritra.pandora;

public final class Preconditions {


    /**
     * Returns the reference unchanged so the check can be used inline; null throws with msg.
     */
    public static <T> T requireNonNull(T reference, String msg) {
        if (reference == null) throw new NullPointerException(msg);
        return reference;
    }

}
