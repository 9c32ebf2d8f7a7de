/*
 * Extends BaseHost and defines ToggleListener, which is told through a boolean whether something
 * is now showing.
 */
package com.syritra.pandora;

public interface ToggleHost extends BaseHost {
    interface ToggleListener {
        void onToggle(boolean showing);
    }

}
