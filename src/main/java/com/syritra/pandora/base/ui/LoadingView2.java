/*
 * Contract for screens that can show and hide a loading indicator.
 */
package com.syritra.pandora.base.ui;

public interface LoadingView2 {
    void showLoading();
    void hideLoading();
    LoadingView2 asLoadingView();
}
