/*
 * Two single-boolean callbacks, one for visibility and one for the enabled state.
 */
package com.syritra.pandora;

/**
 * 状态变化回调
 */
public interface OnStateChangeListener {

    void onVisibleChanged(boolean visible);

    void onEnabledChanged(boolean enabled);
}
