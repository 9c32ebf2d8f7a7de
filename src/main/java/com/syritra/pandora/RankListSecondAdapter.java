/*
 * Fills one rank list row from a RankListBean through a GradientTextBinding. It sets the gain
 * count, and the avatar and nickname when the bean carries info. The row gets a highlight colour
 * when its ranking matches its position, and the last row hides its divider. The holder inflates
 * mall_rank_second_item and keeps the context for colours and image loading.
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

/**
 * Binds the second place of a rank list, as RankListAdapter3 binds the first.
 */
public class RankListSecondAdapter extends OneViewHolder<ResponseRankListBean.RankListBean, GradientTextBinding> {

    private Context context;
    private final boolean highlightSecond;

    public RankListSecondAdapter(ViewGroup viewGroup, Context context, boolean highlightSecond) {
        super(viewGroup, R.layout.mall_rank_second_item);
        this.context = context;
        this.highlightSecond = highlightSecond;
    }

    @Override
    public void bind(int position, ResponseRankListBean.RankListBean data) {
        if (data == null) {
            return;
        }
        // Concatenating with an empty string turns the count into text, so setText is never given
        // an int, which it would read as a resource id.
        binding.gradientText.setText("" + data.getGainCount());
        if (data.getInfo() != null) {
            if (!TextUtils.isEmpty(data.getInfo().getAvatarUrl())) {
                ImageLoader.loadWithPlaceholder(context, data.getInfo().getAvatarUrl(), binding.avatar);
            }
            binding.text.setText(TextUtils.isEmpty(data.getInfo().getNickName()) ? "" : data.getInfo().getNickName());
        }
        // A ranking equal to position plus one means the row sits at its own rank: position 2 with
        // ranking 3 gets day_hit_bg, any other pair gets white.
        int color = context.getResources().getColor(data.getRanking() == position + 1 ? R.color.day_hit_bg : R.color.colorWhite);
        binding.layout.setBackgroundColor(color);
        // getLength is read from each bean; with a length of 5, the row at position 4 hides its
        // divider.
        binding.divider.setVisibility(position == data.getLength() - 1 ? View.GONE : View.VISIBLE);
        // The flag fixed in the constructor picks the same image for every row this holder binds.
        Glide.with(context).load(highlightSecond ? R.mipmap.updata_bg : R.mipmap.unfinished_bg).into(binding.image);
    }
}
