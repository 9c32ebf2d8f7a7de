/*
 * Binds one rank-list row from a RankListBean into its AvatarBinding: gain count, avatar,
 * nickname, a highlight background, a trailing divider and a badge image.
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

public class RankListAdapter3 extends OneViewHolder<ResponseRankListBean.RankListBean, AvatarBinding> {

    private Context context;
    private final boolean highlightFirst;

    public RankListAdapter3(ViewGroup viewGroup, Context context, boolean highlightFirst) {
        super(viewGroup, R.layout.mall_rank_first_item);
        this.context = context;
        this.highlightFirst = highlightFirst;
    }

    @Override
    public void bind(int position, ResponseRankListBean.RankListBean data) {
        // A null item returns early and leaves the row's views as they were.
        if (data == null) {
            return;
        }

        // Concatenation with "" turns the count into a String, so the CharSequence overload of
        // setText is used.
        binding.gradientText.setText("" + data.getGainCount());

        // When getInfo() is null, the avatar and name keep whatever they showed before; an empty
        // avatar URL skips loading, and an empty nickname clears the name.
        if (data.getInfo() != null) {
            Logger2.log(data.getInfo().getAvatarUrl());
            if (!TextUtils.isEmpty(data.getInfo().getAvatarUrl())) {
                ImageLoader.loadWithPlaceholder(context, data.getInfo().getAvatarUrl(), binding.avatarView);
            }
            if (!TextUtils.isEmpty(data.getInfo().getNickName())) {
                binding.nameView.setText(data.getInfo().getNickName());
            } else {
                binding.nameView.setText("");
            }
        }

        // The row is highlighted when getRanking() equals position + 1: position 2 with ranking 3
        // gets day_hit_bg, anything else gets colorWhite.
        int color = context.getResources().getColor(data.getRanking() == position + 1 ? R.color.day_hit_bg : R.color.colorWhite);
        binding.container.setBackgroundColor(color);
        // With getLength() 5, only position 4 hides the divider.
        binding.divider.setVisibility(position == data.getLength() - 1 ? View.GONE : View.VISIBLE);

        // The badge depends only on highlightFirst, so it is the same for every item this holder
        // binds.
        Glide.with(context).load(highlightFirst?  R.mipmap.updata_bg : R.mipmap.unfinished_bg).into(binding.badgeView);
    }
}
