/*
 * Callback contract reporting which tab position was newly selected or selected again.
 */
package com.syritra.pandora.utils.widget.customtablayout;

public interface TabSelectionListener {

    void onTabSelected(int position);

    void onTabReselected(int position);
}
