/*
 * Describes one row layout: OneAdapter checks the types in list order and builds the row with the
 * first one whose matches accepts the item.
 */
package com.syritra.pandora.utils.widget.onerecycler;

import android.view.ViewGroup;

/**
 * 对于多布局的列表，开发者需自定义OneItemType的实现类，
 * 并在matches方法自定义该Type的匹配条件；
 * 由于OneAdapter从OneItemType列表中匹配到对应的Type后才调用createHolder，
 * 故在createHolder中可以随意创建包含有ViewDatabing对象的Holder；
 */
public interface OneItemType<S extends OneViewHolder> {

    /**
     * position is the data index, with headers already subtracted.
     */
    public boolean matches(int position, Object item);

    /**
     * 创建RecyclerView的ViewHolder
     */
    public S createHolder(ViewGroup parent);
}
