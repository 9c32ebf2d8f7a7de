/*
 * Binds one ResponseRankListBean.RankListBean into a row inflated from mall_rank_third_item,
 * filling the gain count, avatar, nickname, background, divider and icon. A null bean leaves the
 * row untouched.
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

public class RankListAdapter2 extends OneViewHolder<ResponseRankListBean.RankListBean,RankItemBinding> {
    private Context context;
    private final boolean highlightAvatar;

    public RankListAdapter2(ViewGroup parent, Context context,boolean highlightAvatar) {
        super(parent,R.layout.mall_rank_third_item);
        this.context = context;
        this.highlightAvatar = highlightAvatar;
    }

    @Override
    public void bind(int position, ResponseRankListBean.RankListBean rankListBean) {
        if (rankListBean != null){

                binding.tvGainCount.setText(rankListBean.getGainCount()+"");
                if (rankListBean.getInfo() != null){
                    Logger2.log(rankListBean.getInfo().getAvatarUrl());
                    // An empty avatar URL skips loading and leaves ivAvatar as it was.
                    if (!TextUtils.isEmpty(rankListBean.getInfo().getAvatarUrl())){
                        ImageLoader.loadWithPlaceholder(context,rankListBean.getInfo().getAvatarUrl(),binding.ivAvatar);
                    }
                    if (!TextUtils.isEmpty(rankListBean.getInfo().getNickName())){
                        binding.tvNickName.setText(rankListBean.getInfo().getNickName());
                    }else {
                        binding.tvNickName.setText("");
                    }
                }

                // position is 0-based and ranking is 1-based, so ranking 3 at position 2 gets
                // c_ff727f and any mismatch gets c_ffffff.
                binding.layoutRank.setBackgroundColor(context.getResources().getColor(rankListBean.getRanking()==(position+1)?R.color.c_ff727f:R.color.c_ffffff));
                // With length 10, position 9 hides the divider and positions 0 to 8 show it.
                binding.viewDivider.setVisibility(position != rankListBean.getLength()-1 ? View.VISIBLE : View.GONE);

            // highlightAvatar, fixed in the constructor, picks diamond_place or avatar_place for
            // every row.
            Glide.with(context).load(highlightAvatar ? R.drawable.diamond_place : R.drawable.avatar_place).into(binding.ivIcon);
        }
    }
}
