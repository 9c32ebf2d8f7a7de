package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces BaseWheelAdapter of WheelView (com.wx:wheelview, not served), under its shrunk name:
 * the list a of a WheelView's rows; a subclass makes each row in a(position, convertView, parent).
 */
public abstract class a<T> extends BaseAdapter {

    protected List<T> a = new ArrayList<>();

    /**
     * Replaces the rows; called by WheelView.setWheelData.
     */
    public void setData(List<T> list) {
        a = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    protected abstract View a(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return a.size();
    }

    @Override
    public T getItem(int position) {
        return a.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = a(position, convertView, parent);
        if (parent instanceof WheelView) {
            ((WheelView<?>) parent).styleRow(row, position);
        }
        return row;
    }
}
