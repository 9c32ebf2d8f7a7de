/*
 * Supplies a tab's icon for each selection state and its title.
 */
package com.syritra.pandora;

import android.support.annotation.DrawableRes;

public interface TabItem {
    @DrawableRes
    int getIconRes();//未选中的图片

    @DrawableRes
    int getSelectedIconRes();//选中的图片

    String getTitle();//标题
}
