/*
 * Marker type for the views that presenters attach to; it declares nothing.
 */
package com.syritra.pandora.base.ui;

public interface BaseView {

}
