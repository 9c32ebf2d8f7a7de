package com.syritra.pandora;

import android.content.Context;

/**
 * MagicIndicator's CommonNavigatorAdapter under the app's name: the tab count, one title view per
 * tab and one indicator. A title view or indicator that is also a View is shown by the navigator.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    public abstract OnSelectionChangeListener getTitleView(Context context, int index);

    public abstract IndicatorPageListener getIndicator(Context context);
}
