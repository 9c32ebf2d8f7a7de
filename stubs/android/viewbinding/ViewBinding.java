package android.viewbinding;

import android.view.View;

/**
 * Replaces com.android.databinding:viewbinding (not served): the one interface that
 * com.android.databinding:library:9.5.0's ViewDataBinding implements.
 */
public interface ViewBinding {
    View getRoot();
}
