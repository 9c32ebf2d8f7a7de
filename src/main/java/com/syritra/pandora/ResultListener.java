/*
 * Single-method callback that receives a non-null RefreshLayout.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;

public interface ResultListener {
    void onResult(@NonNull RefreshLayout refreshLayout);
}
