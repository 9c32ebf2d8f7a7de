package com.syritra.pandora;

import android.support.annotation.NonNull;

import java.io.IOException;

/**
 * A loader yields a non-null T or throws IOException, then is released; factories build one per
 * model.
 */
public interface Loader<T> {
    @NonNull
    T load() throws IOException;

    void release();

    interface Factory<T> {
        @NonNull
        Loader<T> create(@NonNull T model);

        @NonNull
        Class<T> getType();
    }
}
