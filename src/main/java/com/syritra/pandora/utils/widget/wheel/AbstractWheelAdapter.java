/*
 * Builds the text rows that a wheel shows. Subclasses give the item count and the text for each
 * index. getView and getEmptyView reuse the given view when it is a TextView, or else inflate
 * itemResource, and then set its text.
 */
package com.syritra.pandora.utils.widget.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮的适配器：每一项由 itemResource 布局（根为 TextView）生成，文字取 getItemText。
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {

    private final LayoutInflater inflater;
    private final int itemResource;

    protected AbstractWheelAdapter(Context context, int itemResource) {
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
    }

    /**
     * @return 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * @return 项的数量
     */
    public abstract int getItemsCount();

    @Override
    public int getItemCount() {
        return getItemsCount();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null, and WheelView.buildItems skips null views.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // The inflated root is cast to TextView, so the root of itemResource must be a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : inflateItem(parent);
        CharSequence text = getItemText(index);
        // Null text is shown as an empty row.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // Empty views fill the positions before the first item and after the last.
        TextView view = convertView instanceof TextView ? (TextView) convertView : inflateItem(parent);
        view.setText("");
        return view;
    }

    private TextView inflateItem(ViewGroup parent) {
        return (TextView) inflater.inflate(itemResource, parent, false);
    }
}
