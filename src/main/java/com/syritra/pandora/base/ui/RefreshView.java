/*
 * Contract for views whose refreshing can be switched and reported through onRefreshed.
 */
package com.syritra.pandora.base.ui;

public interface RefreshView {

    void setRefreshEnabled(boolean enabled);

    void onRefreshed();

}
