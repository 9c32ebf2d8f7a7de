/*
 * Renders search result rows for practices through the quick-adapter base class, which creates
 * SearchResultViewHolder from each item view and calls convert with the matching bean. Each row
 * shows a name, coin and learn counts, a star rating, and either a handouts or a practice badge.
 * It also registers two child views for the adapter's child click callback.
 */
package com.syritra.pandora.ui.course.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritra.pandora.R;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.network.bean.CourseSearchBean;
import com.syritra.pandora.SearchItemBinding;

public class CourseSearchAdapter
        extends BaseQuickAdapter<CourseSearchBean.PracticesBean, CourseSearchAdapter.SearchResultViewHolder> {
    private Context context;

    public CourseSearchAdapter(Context context) {
        super(2131492966);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull SearchResultViewHolder holder, CourseSearchBean.PracticesBean bean) {
        // Adapter positions count header views, so they are subtracted. With one header, adapter
        // position 5 is data index 4, the last row of a five-item list, which loses its divider.
        int index = holder.getAdapterPosition() - getHeaderLayoutCount();
        // The divider is hidden below the last item
        holder.binding.divider.setVisibility(index == getData().size() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.nameText.setText(bean.getName());
        holder.binding.coinText.setText(context.getString(2131755165, bean.getCoinCount()));
        holder.binding.learnTimesText.setText(context.getString(2131755166, bean.getLearnTimesCount()));
        holder.binding.starView.setStar(bean.getStarCount());
        // Exactly one of the two badges is visible for any bean.
        ViewsKt.setVisibleOrGone(holder.binding.handoutsView, bean.isHandouts());
        ViewsKt.setVisibleOrGone(holder.binding.practiceView, !bean.isHandouts());
        holder.addOnClickListener(R.id.search_item_dialog);
        holder.addOnClickListener(R.id.search_item_action);
    }

    static class SearchResultViewHolder extends BaseViewHolder {
        SearchItemBinding binding;

        private SearchResultViewHolder(View view) {
            super(view);
            // Attaches the data binding to the already inflated item view; convert dereferences it
            // on every row.
            binding = DataBindingUtil.bind(view);
        }
    }
}
