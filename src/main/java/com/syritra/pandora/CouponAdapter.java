package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.syritra.pandora.base.ItemListAdapter;
import com.syritra.pandora.network.bean.CourseCouponListBean;

import java.util.List;

/**
 * Single-choice coupon list. Tapping a row marks it selected, clears every other row and reports
 * the tapped coupon's id.
 */
public class CouponAdapter extends ItemListAdapter<CourseCouponListBean.CouponsBean, CouponViewHolder> {
    /**
     * Kept so clicks can flip the selection flags on the coupon objects themselves.
     */
    private List<CourseCouponListBean.CouponsBean> coupons;
    private ValueCallback2<String> callback;

    public CouponAdapter(List<CourseCouponListBean.CouponsBean> coupons, ValueCallback2<String> callback) {
        this.coupons = coupons;
        this.callback = callback;
        setItems(coupons);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        holder.bind(position, coupons.get(position));
        // The listener captures the bound position. It is set again on every bind, so a recycled
        // holder always uses its current position.
        holder.itemView.setOnClickListener(v -> {
            // Walk the whole list so exactly one coupon stays selected. The callback fires only
            // for the tapped one.
            for (int i = 0; i < coupons.size(); i++) {
                if (position == i) {
                    coupons.get(position).setSelected(true);
                    callback.onReceiveValue(coupons.get(position).get_id());
                } else {
                    coupons.get(i).setSelected(false);
                }
            }
            // Full refresh so the previously selected row redraws as unselected.
            notifyDataSetChanged();
        });
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent, R.layout.dialog_coupons_item);
    }
}
