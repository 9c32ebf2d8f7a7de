/*
 * Replaces FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), written from its callers: the
 * app carries its own copy of this tab strip (utils.widget.customtablayout.SlidingTabLayout), so this
 * is that one class under the library's name.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingTabLayout extends com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
