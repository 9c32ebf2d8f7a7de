package com.syritra.pandora.utils.widget.wheel;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the wheel's views by index. Both view methods get a recycled convertView that can be
 * reused instead of building a new one.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemCount();

    /**
     * 获取wheel对应的View
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    View getView(int index, View convertView, ViewGroup parent);

    /**
     * Provides empty View instance if value is empty
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty item View
     */
    View getEmptyView(View convertView, ViewGroup parent);
}
