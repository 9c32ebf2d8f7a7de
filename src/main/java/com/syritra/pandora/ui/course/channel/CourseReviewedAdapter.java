/*
 * Binds past-practice items into rows through a data binding held by each view holder. convert
 * splits an item's name at the first hyphen into a time part and a tip part. It then fills in the
 * score, title, stars and handouts marker, and registers child click ids. setShowMark decides
 * whether the name view appears in rows bound after it is called.
 */
package com.syritra.pandora.ui.course.channel;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import me.alnerix.imaging.R;
import com.syritra.pandora.RatingBarBinding;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.network.bean.CoursePassCourseBean;

public class CourseReviewedAdapter extends BaseQuickAdapter<CoursePassCourseBean.PastPracticesBean, CourseReviewedAdapter.ViewHolder> {

    private boolean showMark;

    public CourseReviewedAdapter() {
        super(R.layout.course_item_mine_child);
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    @Override
    protected void convert(@NonNull final ViewHolder holder, CoursePassCourseBean.PastPracticesBean item) {
        // The position is counted after any headers, so the top divider is hidden only on the last
        // data row.
        final int currentPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
        holder.binding.topDivider.setVisibility(currentPosition==getData().size()-1?View.GONE:View.VISIBLE);
        String tip = item.getName();
        if (!TextUtils.isEmpty(tip)) {
            if (tip.contains("-")) {
                String[] strings=tip.split("-");
                // There must be at least one character after the first hyphen. A name like "abc-"
                // fails this check and is shown whole with an empty time.
                if (strings.length>0&&tip.length()>strings[0].length()+1){
                    // For "08:30- Review words", strings[0] is "08:30", so time becomes "08:30".
                    // The tip is " Review words" until its single leading space is removed.
                    String time = tip.substring(0,strings[0].length());
                    String substring = tip.substring(strings[0].length()+1);
                    holder.binding.timeText.setText(time);
                    if (substring.startsWith(" ")){
                        substring=substring.substring(1);
                    }
                    holder.binding.tipText.setText(substring);
                }else {
                    holder.binding.tipText.setText(tip);
                    holder.binding.timeText.setText("");
                }

            }else {
                holder.binding.tipText.setText(tip);
                holder.binding.timeText.setText("");
            }
        } else {
            holder.binding.timeText.setText("");
            holder.binding.tipText.setText("");
        }
        // The bottom divider is shown only when a time part was found.
        ViewsKt.setVisibleOrGone(holder.binding.bottomDivider,holder.binding.timeText.getText().length()>0);
        ViewsKt.setVisibleOrGone(holder.binding.nameText,showMark);
        holder.binding.scoreText.setText(mContext.getString(R.string.game_score_text,item.getCoinCount()));
        holder.binding.titleText.setText(mContext.getString(R.string.game_title_text,item.getLearnTimesCount()));
        holder.binding.ratingBar.setStar(item.getStarCount());
        ViewsKt.setVisibleOrGone(holder.binding.countText,item.isHandouts());
        // These ids are reported to the adapter's item-child click listener for this row.
        holder.addOnClickListener(R.id.tv_name);
        holder.addOnClickListener(R.id.tv_look_mar);
        holder.addOnClickListener(R.id.tv_word_summary);
    }

    static class ViewHolder extends BaseViewHolder {
        RatingBarBinding binding;

        private ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

}
