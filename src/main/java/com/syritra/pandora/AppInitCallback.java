/*
 * Callback that receives a non-null Context and a non-null RefreshLayout to set up that layout.
 */
package com.syritra.pandora;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 用于 RefreshLayout 初始化的回调
 */
public interface AppInitCallback {

    void onAppInit(@NonNull Context context, @NonNull RefreshLayout layout);

}
