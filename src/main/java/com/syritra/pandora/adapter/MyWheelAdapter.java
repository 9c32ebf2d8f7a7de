/*
 * Builds wheel row views from String items: a new row inflates item_list and keeps its item_name
 * TextView in a ViewHolder set as the view's tag, while a recycled row only gets new text.
 */
package com.syritra.pandora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritra.pandora.R;

public class MyWheelAdapter extends com.wx.wheelview.adapter.a<String> {

    private Context context;

    public MyWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View a(int postion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled views already carry the ViewHolder tag, so the lookup by id happens once per
        // inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemName.setText(a.get(postion));

        return convertView;
    }

    static class ViewHolder {

        TextView itemName;

    }

}
