/*
 * Wheel adapter over a plain list: it gives the list size as the item count and turns each entry
 * into wheel text.
 */
package com.syritra.pandora.ui.me.courseremind;

import android.content.Context;

import com.syritra.pandora.network.bean.CourseRemindBean.PayRecordsBean;
import com.syritra.pandora.utils.widget.wheel.AbstractWheelAdapter;

import java.util.List;

public class ListWheelAdapter<T extends Object> extends AbstractWheelAdapter {

    private List<T> items;

    public ListWheelAdapter(Context context, List<T> list) {
        super(context, 2131492987);
        items = list;
    }

    @Override
    public String getItemText(int index) {
        // An index outside the list gives null, as does any entry that is neither a String nor a
        // pay record; a pay record shows its channel's name.
        if (index >= 0 && index < items.size()) {
            Object obj = items.get(index);
            if (obj instanceof String) {
                return (String) obj;
            } else if (obj instanceof PayRecordsBean) {
                return ((PayRecordsBean)obj).getChannel().getName();
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
