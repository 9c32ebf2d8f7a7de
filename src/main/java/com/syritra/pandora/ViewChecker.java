/*
 * Filter contract with separate tests for accepting and rejecting a View.
 */
package com.syritra.pandora;

import android.view.View;

/**
 * 界面组件筛选器
 */
public interface ViewChecker {
    boolean accepts(View v);

    boolean rejects(View v);

}
