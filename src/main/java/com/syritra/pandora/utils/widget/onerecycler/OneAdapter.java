/*
 * Adapter that orders positions as headers first, then data items, then an optional footer, and
 * gives each position a view type. Header i gets -2-i, the footer gets -1, and a data item gets
 * the index of the first OneItemType that matches it. Header and footer holders are made in
 * advance and returned as they are. Data rows are built by their item type and bound through
 * OneViewHolder.bindItem with the data index, not the adapter position. Until data is set or added
 * the count is zero, so headers and the footer stay hidden too.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class OneAdapter<S extends OneViewHolder<T, ?>, T> extends RecyclerView.Adapter<S> {

    private OneViewHolder<Object, ?> footer;
    private List<OneViewHolder<Object, ?>> headers;
    private List<OneItemType<S>> itemTypes;
    private List<Object> data;

    public OneAdapter(List<OneItemType<S>> itemTypes) {
        this(itemTypes, null);
    }

    public OneAdapter(List<OneItemType<S>> itemTypes, View footer) {
        this.itemTypes = itemTypes;
        if (footer != null) {
            this.footer = new OneViewHolder<Object, ViewDataBinding>(footer) {
                @Override
                public void bind(int position, Object item) {

                }
            };
        }

        headers = new ArrayList<>();
    }

    void addItem(Object object) {
        List<Object> objects = new ArrayList<>();
        objects.add(object);
        addData(objects);
    }

    /**
     * A null list is ignored, and the current data is kept.
     */
    void setData(List<Object> data) {
        if (data != null) {
            //直接持有传入列表的引用
            this.data = data;
            notifyDataSetChanged();
        }
    }

    List<Object> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        int footerCount = footer != null ? 1 : 0;
        // Example: 2 headers, 3 items and a footer give 6 positions: 0-1 are headers, 2-4 are
        // items 0-2, and 5 is the footer.
        return data.size() + footerCount + headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header 0 maps to -2 and header 1 to -3, which keeps header types apart from the
            // footer's -1 and from the item-type indexes 0 and up.
            return -2 - position;
        }
        if (footer != null) {
            if (position >= getItemCount() - 1) {
                return -1;
            }
        }

        // From here position is the data index, and matches receives this index rather than the
        // adapter position.
        position -= headers.size();
        Object item = data.get(position);
        for (int i = 0, count = itemTypes.size(); i < count; i++) {
            if (itemTypes.get(i).matches(position, item)) {
                return i;
            }
        }
        // When no type matches, the first item type is used.
        return 0;
    }

    @Override
    public S onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= -2) {
            // The same holder instance is returned every time for a header, since it was built
            // once in addHeader.
            return (S) headers.get(-2 - viewType);
        }
        if (viewType == -1) {
            return (S) footer;
        }
        return itemTypes.get(viewType).createHolder(parent);
    }

    void removeItem(int index) {
        // Only the list changes here; OneRecyclerView.notifyItemRemoved sends the notify calls.
        data.remove(index);
    }

    void addData(List<Object> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    void addHeader(View header) {
        headers.add(new OneViewHolder<Object, ViewDataBinding>(header) {
            @Override
            public void bind(int position, Object item) {

            }
        });
        notifyDataSetChanged();
    }

    void addFooter(View footer) {
        this.footer = new OneViewHolder<Object, ViewDataBinding>(footer) {
            @Override
            public void bind(int position, Object item) {

            }
        };
        notifyDataSetChanged();
    }

    void removeFooter() {
        this.footer = null;
    }

    @Override
    public void onBindViewHolder(final S holder, int position) {
        // Header and footer holders have nothing to bind.
        if (getItemViewType(position) <= -2) {
            return;
        }
        if (getItemViewType(position) == -1) {
            return;
        }
        // Converts to the data index, so holders see positions counted from 0 after the headers.
        position -= headers.size();
        holder.bindItem(position, data.get(position));
    }

    boolean isNormalItem(int pos) {
        return getItemViewType(pos)>=0;
    }

}
