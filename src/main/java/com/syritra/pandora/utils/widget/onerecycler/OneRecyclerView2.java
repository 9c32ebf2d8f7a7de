/*
 * A RecyclerView with a OneAdapter and a footer, but no refresh, load-more or header handling of
 * its own. init installs the adapter. When setData gets null or an empty list it adds a single
 * empty-string item, so the item types decide how the empty state is drawn. The empty view is
 * inflated and wrapped in EmptyHolder here but never placed in the list; getEmptyHolder exposes
 * it, and the setEmpty methods edit it.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneRecyclerView2<S extends OneViewHolder<T, ?>, T> extends RecyclerView {

    private LinearLayoutManager layoutManager;

    private OneAdapter<S, T> adapter;

    private View emptyView;

    private EmptyHolder emptyHolder;

    public OneRecyclerView2(@NonNull Context context) {
        this(context, null);
    }

    /**
     * LayoutParams here resolves to RecyclerView.LayoutParams, inherited as a nested type.
     */
    public void addFooter(View footer, int width, int height) {
        footer.setLayoutParams(new LayoutParams(width, height));
        adapter.addFooter(footer);
    }

    public OneViewHolder getEmptyHolder() {
        return emptyHolder;
    }

    /**
     * Must run before setData or addFooter, because both use the adapter.
     */
    public void init(OneItemType<S>... itemTypes) {
        List<OneItemType<S>> apdaterList = new ArrayList<>();
        apdaterList.addAll(Arrays.asList(itemTypes));
        adapter = new OneAdapter<>(apdaterList);
        setAdapter(adapter);
    }

    public void removeFooter() {
        adapter.removeFooter();
    }

    public void setData(List<Object> data) {
        adapter.setData(data);
        //无数据时添加一个空项
        if (data == null || data.isEmpty()) {
            // An empty list passed in is the same list the adapter now holds, so the empty-string
            // item lands in the caller's list; with null, addData creates a new list.
            adapter.addItem("");
        }
    }

    public void setEmptyImage(int emptyImageId) {
        ImageView iv = emptyView.findViewById(R.id.empty_view_image);
        if (iv != null) {
            iv.setImageResource(emptyImageId);
        }
    }

    /**
     * roate is the top margin in dp; the cast needs the image's parent to be a LinearLayout.
     */
    public void setEmptyImageMagin(int roate) {
        ImageView iv = emptyView.findViewById(R.id.empty_view_image);
        if (iv != null) {
            ((LinearLayout.LayoutParams) iv.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(roate), 0, 0);
        }
    }

    public void setEmptyText(String emptyText) {
        TextView tv = emptyView.findViewById(R.id.empty_view_text);
        if (tv != null) {
            tv.setText(emptyText);
        }
    }

    public void setEmptyViewClickListenerNone() {
        if (emptyView != null) {
            emptyView.setOnClickListener(null);
        }
    }

    public OneRecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneRecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setFocusable(false);
        // Inflated against this view to get layout params, but not attached to it.
        emptyView = LayoutInflater.from(context).inflate(R.layout.one_item_empty, this, false);
        emptyHolder = new EmptyHolder(emptyView);
        //避免notify局部刷新时产生动画
        getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }


    /**
     * Holder for the empty row; its binding stays null because it is built from a plain view, and
     * bind does nothing.
     */
    class EmptyHolder extends OneViewHolder<String, ViewDataBinding> {

        public EmptyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position, String item) {

        }
    }

}
