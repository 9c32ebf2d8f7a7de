/*
 * Wheel adapter that renders the string at each position into a row holding one label TextView,
 * reusing recycled rows through a ViewHolder stored in the row's tag.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.alnerix.imaging.R;

public class MyWheelAdapter extends com.wx.wheelview.adapter.a<String> {

    private Context context;

    public MyWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View a(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its label looked up only when nothing is recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(2131493080, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its holder in the tag, so findViewById runs once per inflated
            // row rather than on every bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.label.setText(a.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView label;
    }

}
