/*
 * Binds channel groups to grid cells and treats the last position as a "more" cell, which gets a
 * fixed image and no name, and runs onMoreClick when tapped. Other cells show the cover or a
 * fallback image and the group name, and open CourseChildActivity. Every cell shows a badge for
 * hotVip mode and a dot when the study record cache holds choices for its group.
 */
package com.syritra.pandora.ui.course.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.network.bean.CourseHomeBean;
import com.syritra.pandora.ui.course.StudyRecordCache;
import com.syritra.pandora.ui.course.channel.CourseChildActivity;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.StringUtils;

public class MineCourseAdapter extends BaseQuickAdapter<CourseHomeBean.ChannelGroupsBean, BaseViewHolder> {

    private Runnable onMoreClick;

    public MineCourseAdapter(Runnable onMoreClick) {
        super(2131492980);
        this.onMoreClick = onMoreClick;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The listener is attached once per holder and reads the adapter position at click time,
        // so it stays correct after items move.
        bindItemClick(holder);
        return holder;
    }

    private void bindItemClick(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            // The last position always acts as the "more" cell, whatever its data.
            if (position == mData.size() - 1) {
                if (onMoreClick != null) {
                    onMoreClick.run();
                }
                return;
            }
            CourseHomeBean.ChannelGroupsBean item = getItem(position);
            // getItem returns null for a position outside the data, such as NO_POSITION after a
            // removal.
            if (item == null) {
                return;
            }
            // The last argument is true when the item's mode equals that resource string.
            CourseChildActivity.start3(mContext, item.get_channel(),
                    item.getGroupName(),
                    StringUtils.getStringById(2131755535).equals(
                            item.getMode()));
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseHomeBean.ChannelGroupsBean item) {
        ImageView image = helper.getView(R.id.image_view);
        // The check uses the size of mData, so the "more" entry must be the last item of the list
        // passed in.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            Glide.with(mContext).load(2131230997).into(image);
            helper.setText(R.id.message_view, "");
            helper.setGone(R.id.badge, false);
        } else {
            if (!TextUtils.isEmpty(item.getAppCoverUrl())) {
                ImageLoader.loadWithPlaceholder(mContext, item.getAppCoverUrl(), image);
            } else {
                Glide.with(mContext).load(2131230921).into(image);
            }
            helper.setText(R.id.message_view, item.getChannelGroupName());
        }

        // This runs after the branch above, so a hotVip "more" cell still shows its badge.
        if ("hotVip".equals(item.getMode())) {
            helper.setGone(R.id.badge, true);
            helper.setText(R.id.badge, StringUtils.getStringById(2131755336));
        } else {
            helper.setGone(R.id.badge, false);
        }

        // The dot updates only on rebind, which the activity forces in onResume.
        boolean hasToUpload = StudyRecordCache.hasCachedChoices(item.get_channelGroup());
        ViewsKt.setVisibleOrGone(helper.getView(R.id.dot), hasToUpload);
    }
}
