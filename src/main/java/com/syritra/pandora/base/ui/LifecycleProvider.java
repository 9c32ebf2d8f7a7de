package com.syritra.pandora.base.ui;

/**
 * The name the screens' view interfaces use for LifecycleBinder: a view that can end a stream at
 * its destroy event. Both base screens already offer bindUntilDestroy().
 */
public interface LifecycleProvider extends LifecycleBinder {
}
