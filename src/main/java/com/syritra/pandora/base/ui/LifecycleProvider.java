/*
 * Lets code bind Rx streams to the end of their owner's lifetime.
 */
package com.syritra.pandora.base.ui;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LifecycleProvider {
    @NonNull
    <T> LifecycleTransformer<T> bindUntilDestroy();
}
