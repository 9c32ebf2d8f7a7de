/*
 * Forwards app bar collapse state to a callback. When the root is a CoordinatorLayout, each
 * AppBarLayout child reports on every offset change whether it is fully expanded and whether it is
 * fully collapsed.
 */
package com.syritra.pandora;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

public class AppBarScrollHelper {

    public static void bindAppBarListener(View rootView, ScrollableHolder scrollableHolder, ScrollStateCallback callback) {
        try {
            if (rootView instanceof CoordinatorLayout) {
                scrollableHolder.getAppBarLayout().setEnableNestedScroll(false);
                ViewGroup parent = (ViewGroup) rootView;
                for (int position = parent.getChildCount() - 1; position >= 0; position--) {
                    View view = parent.getChildAt(position);
                    if (view instanceof AppBarLayout) {
                        ((AppBarLayout) view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The offset is 0 when the bar is expanded and minus the scroll
                                // range when it is collapsed. With a range of 300, offset 0 gives
                                // (true, false) and -300 gives (false, true).
                                callback.onScrollStateChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure, such as a null holder, is printed and swallowed.
            throwable.printStackTrace();
        }
    }
}
