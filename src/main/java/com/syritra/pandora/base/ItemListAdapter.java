/*
 * RecyclerView adapter base that keeps its items in a list of its own and redraws every row on
 * each setItems.
 */
package com.syritra.pandora.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T, Vh extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Vh> {

    public List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        // Copies the caller's list rather than keeping it. Passing items itself would clear it
        // before the copy and leave it empty, and a null list throws.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
