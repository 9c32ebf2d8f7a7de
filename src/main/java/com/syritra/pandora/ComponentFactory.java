/*
 * Builds a ChainedInterface from a Context and a RefreshLayout, with the arguments and the result
 * all marked @NonNull.
 */
package com.syritra.pandora;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ComponentFactory {

    @NonNull
    ChainedInterface createComponent(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
