/*
 * Inflates a data-binding row layout without attaching it, and passes its binding to OneViewHolder
 * through the parent's tag.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewInflater {

    public static ItemViewInflater create() {
        return new ItemViewInflater();
    }

    public View inflate(ViewGroup parent, int layoutId) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        // This overwrites any earlier tag on the parent, so the caller must read it back straight
        // away.
        parent.setTag(binding);
        return binding.getRoot();
    }
}
