/*
 * Base row holder that either wraps a given view or inflates a layout and keeps its binding; items
 * arrive typed through bind.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class OneViewHolder<T, T2 extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected T2 binding;

    public OneViewHolder(View itemView) {
        super(itemView);
    }

    public T2 getBinding() {
        return binding;
    }

    /**
     * T is erased, so a wrong item type throws ClassCastException inside the subclass's bind
     * rather than here.
     */
    void bindItem(int position, Object item) throws ClassCastException {
        bind(position, (T) item);
    }

    public OneViewHolder(ViewGroup parent, int layoutId) {
        super(ItemViewInflater.create().inflate(parent, layoutId));
        // Reads the binding that ItemViewInflater left in the parent's tag during the super call.
        binding = (T2) parent.getTag();
    }

    /**
     * 该方法会在创建复用视图和数据变化时调用
     */
    abstract public void bind(int position, T item);

}
