/*
 * Fills one rank-list row of a view holder: gain count, a 1-based rank taken from the position,
 * avatar and nickname, background colour, divider and medal image. The background is
 * R.color.main_orange when the entry's own ranking equals its display rank, and white otherwise.
 * The divider is hidden on the row whose position equals data.getLength() minus one.
 */
package com.syritra.pandora;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syritra.pandora.network.bean.ResponseRankListBean;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

public class RankListAdapter extends OneViewHolder<ResponseRankListBean.RankListBean, BaseViewBinding> {

    private Context context;

    private final boolean useAltBadge;

    public RankListAdapter(ViewGroup parent, Context context, boolean useAltBadge) {
        super(parent, R.layout.mall_rank_normal_item);
        this.context = context;
        this.useAltBadge = useAltBadge;
    }


    @Override
    public void bind(int position, ResponseRankListBean.RankListBean data) {
        // A null entry leaves every view in the row unchanged.
        if (data == null) return;
        binding.tvGainCount.setText(String.valueOf(data.getGainCount()));
        // The position is 0-based, so position 0 shows rank 1.
        int rank = (position + 1);
        binding.tvRank.setText(String.valueOf(rank));
        // With no info object, both avatar and nickname views are left untouched.
        if (data.getInfo() != null) {
            Logger2.print(data.getInfo().getAvatarUrl());
            if (!TextUtils.isEmpty(data.getInfo().getAvatarUrl())) {
                ImageLoader.loadWithPlaceholder(context, data.getInfo().getAvatarUrl(), binding.ivAvatar);
            }
            if (!TextUtils.isEmpty(data.getInfo().getNickName())) {
                binding.tvNickName.setText(data.getInfo().getNickName());
            } else {
                // An empty nickname writes empty text instead of leaving the old text.
                binding.tvNickName.setText("");
            }
        }
        // Example: position 2 gives rank 3. If getRanking() is 3, the row turns orange.
        binding.itemBackground.setBackgroundColor(context.getResources().getColor(data.getRanking() == rank ? R.color.main_orange : R.color.white));
        // Example: with getLength() 10, position 9 hides the divider.
        binding.divider.setVisibility(position == data.getLength() - 1 ? View.GONE : View.VISIBLE);
        // useAltBadge picks which of two fixed resource ids Glide loads into the medal view.
        Glide.with(context)
                .load(useAltBadge ? 2131231262 : 2131231264)
                .into(binding.ivMedal);
    }
}
