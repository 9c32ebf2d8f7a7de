/*
 * Binds one coupon row: the channel group name fills the label and the bean's selected flag sets
 * the checkbox on every bind, so a recycled row always reflects its bean.
 */
package com.syritra.pandora;

import android.view.ViewGroup;

import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class CouponViewHolder extends OneViewHolder<CourseCouponListBean.CouponsBean, CouponItemBinding> {

    public CouponViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void bind(int position, CourseCouponListBean.CouponsBean couponsBean) {
        binding.tvName.setText(couponsBean.get_channelGroup().getName());
        binding.checkBox.setChecked(couponsBean.isSelected());
    }
}
