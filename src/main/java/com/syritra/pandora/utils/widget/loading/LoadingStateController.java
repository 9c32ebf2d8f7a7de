/*
 * Contract for switching a view between loading, error and normal display, with a retry click
 * hook.
 */
package com.syritra.pandora.utils.widget.loading;

import android.view.View;

public interface LoadingStateController {

    void setRetryListener(View.OnClickListener loadingListener);

    void stateToLoading();

    void stateToError(String hit);

    void stateToNormal();

}
