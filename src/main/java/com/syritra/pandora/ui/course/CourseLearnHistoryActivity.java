/*
 * Shows one month of study history as an expandable list, with each day as a group and that day's
 * study sessions as its children. onCreate sets up the status bar and three calendars from the
 * intent and the clock, binds the month buttons, then loads the current month. loadMonth requests
 * tracks for the month in currentMonth and, on success, copies them into learnDays, which
 * LearnHistoryAdapter reads for every count and view. The buttons move currentMonth one month at a
 * time, stopping at the month of effectiveTime going back and at the present month going forward;
 * all calendars use the GMT+8 zone.
 */
package com.syritra.pandora.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ExpandableListBinding;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ErrorMessageParser;
import me.alnerix.imaging.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.base.widget.LoadingDialog;
import com.syritra.pandora.network.bean.CourseTrackListBean;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 课程学习历史
 */
public class CourseLearnHistoryActivity extends Activity {

    /**
     * Start of the browsable range in epoch milliseconds, from the "effectiveTime" extra with 0 as
     * the default. It is also passed with every track request.
     */
    private long effectiveTime;
    private Context context;
    private ExpandableListBinding binding;
    private LearnHistoryAdapter adapter;

    private LoadingDialog loadingDialog;
    private Calendar nowMonth;
    private Calendar effectiveMonth;
    private ImmersionBar immersionBar;
    /**
     * Month on screen. The buttons change it in place, and loadMonth and updateTitle read it,
     * which is why it is a separate object from the two bound calendars.
     */
    private Calendar currentMonth;
    /**
     * Holds every track request so that onDestroy can dispose of them before their callbacks touch
     * destroyed views.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    /**
     * Days of the month last loaded with data. The adapter indexes into this list directly.
     */
    private List<CourseTrackListBean.LearnTracksBean> learnDays = new ArrayList();

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-right pair on every close, matching the slide-left pair that start plays
        // on opening.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.course_learn_history_activity);
        initImmersionAndIntent();
        bindListeners();
        // currentMonth is set inside initImmersionAndIntent, so that call must come first.
        loadMonth(currentMonth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes any running request so its callbacks no longer reach the views.
        requestDisposables.clear();
        hideLoading();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Opens the screen with the range start and a source tag as extras, and plays the slide-left
     * pair on the caller.
     */
    public static void start(Activity activity, long effectiveTime, String source) {
        Intent intent = new Intent(activity, CourseLearnHistoryActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("effectiveTime", effectiveTime);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    private void bindListeners() {
        // Steps one month earlier only while currentMonth is after effectiveMonth, so the month of
        // effectiveTime is the earliest reachable.
        binding.addButton.setOnClickListener(v -> {
            if (compareMonth(currentMonth, effectiveMonth) > 0) {
                currentMonth.add(Calendar.MONTH, -1);
                loadMonth(currentMonth);
            }
        });
        binding.backButton.setOnClickListener(v -> {
            // Steps one month later only while currentMonth is before nowMonth, so the present
            // month is the latest reachable.
            if (compareMonth(currentMonth, nowMonth) < 0) {
                currentMonth.add(Calendar.MONTH, 1);
                loadMonth(currentMonth);
            }
        });
        // A tap on the empty image closes the screen.
        binding.emptyImage.setOnClickListener(v -> finish());
    }

    private void initImmersionAndIntent() {
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar();
        immersionBar.init();
        Intent intent = getIntent();
        // With no intent the method stops here, before the calendars and context are set.
        if (intent == null) {
            return;
        }

        effectiveTime = getIntent().getLongExtra("effectiveTime", 0);
        context = this;
        // Three separate Calendar objects are created so that moving currentMonth never shifts
        // either bound.
        effectiveMonth = calendarOf(effectiveTime);
        nowMonth = calendarOf(System.currentTimeMillis());
        currentMonth = calendarOf(System.currentTimeMillis());
        updateTitle();
    }

    private void updateTitle() {
        // Calendar.MONTH counts from 0, hence the +1 in the title.
        binding.titleText.setText(String.format("%s年  %s月", currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH) + 1));
    }

    private void showLoading() {
        // One dialog is created on first use and reused for every later load.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showDefault();
    }

    private void setupAdapter() {
        // The adapter is created once and later calls only notify it of the new learnDays. The
        // list view still gets the adapter and both listeners set again on every call.
        if (adapter == null) {
            adapter = new LearnHistoryAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        binding.listView.setGroupIndicator(null);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                    // Returning false lets the list expand or collapse the tapped day.
                    return false;
                }
        );
        binding.listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                    // Returning true consumes taps on sessions, so nothing further happens for
                    // them.
                    return true;
                }
        );
    }

    private int compareMonth(Calendar month1, Calendar month2) {
        // Folds year and month into one number, year×100 plus month, and returns the difference,
        // so only the sign is meaningful. For example, month 0 of year Y against month 11 of year
        // Y−1 gives 100Y − (100Y − 100 + 11) = 89, which is positive: the first month is later.
        return month1.get(Calendar.YEAR) * 100 + month1.get(Calendar.MONTH) - (month2.get(Calendar.YEAR) * 100 + month2.get(Calendar.MONTH));
    }

    private void loadMonth(Calendar month) {
        updateTitle();
        // The month key is the year followed by ErrorMessageParser.twoDigits of the 1-based month,
        // so a Calendar.MONTH of 2 passes 3 to twoDigits.
        ApiRequests.getTrackList(month.get(Calendar.YEAR) + ErrorMessageParser.twoDigits(month.get(Calendar.MONTH) + 1), effectiveTime, null, new ResultCallback<CourseTrackListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The request is registered for disposal in onDestroy, and the loading dialog
                // appears as soon as it is subscribed.
                requestDisposables.add(disposable);
                showLoading();
            }

            @Override
            public void onSuccess(@NonNull CourseTrackListBean result) {
                Logger2.debug(result.toString());
                // learnDays is replaced only when the month has tracks. For an empty month it
                // keeps the previous data, and only the visibility below changes.
                if (CommonUtils.isNotEmpty(result.getLearnTracks())) {
                    learnDays.clear();
                    learnDays.addAll(result.getLearnTracks());
                    setupAdapter();
                }
                // For an empty month the subtitle is shown and the list hidden; otherwise the
                // reverse.
                binding.subtitleText.setVisibility(!CommonUtils.isNotEmpty(result.getLearnTracks()) ? View.VISIBLE : View.GONE);
                binding.listView.setVisibility(!CommonUtils.isNotEmpty(result.getLearnTracks()) ? View.GONE : View.VISIBLE);
                hideLoading();
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String errMsg) {
                super.onError(e, errMsg);
                // Errors only close the dialog, leaving the list as it was, while the title
                // already names the new month.
                hideLoading();
            }
        });
    }

    private Calendar calendarOf(long effectiveTime) {
        // A fixed GMT+8 zone is used, so month boundaries do not follow the device's zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        c.setTimeInMillis(effectiveTime);
        return c;
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Caches the views of a day row in the row's tag, so recycled rows skip findViewById.
     */
    static class GroupViewHolder {
        TextView date;
        TextView durationText;
        ImageView expandIcon;
        ImageView statusIcon;
    }

    static class ChildViewHolder {
        TextView channelName;
        TextView timeRange;
        TextView practiceName;
        TextView duration;
    }

    /**
     * Reads learnDays on every call, so any change to that list needs notifyDataSetChanged, as
     * setupAdapter does.
     */
    class LearnHistoryAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return learnDays == null ? 0 : learnDays.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A day whose tracks list is null has no children.
            return learnDays.get(groupPosition).getTracks() == null ? 0 : learnDays.get(groupPosition).getTracks().size();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return learnDays.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return learnDays.get(groupPosition).getTracks().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, reported as stable by hasStableIds.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            // A recycled row already carries its holder in its tag. A new row is inflated and its
            // views are looked up once.
            if (convertView != null) {
                holder = (GroupViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.course_study_history_date, null);
                holder = new GroupViewHolder();
                holder.date = convertView.findViewById(R.id.dateView);
                holder.durationText = convertView.findViewById(R.id.durationText);
                holder.expandIcon = convertView.findViewById(R.id.expanIcon);
                holder.statusIcon = convertView.findViewById(R.id.iconView);
                convertView.setTag(holder);
            }

            // An open day shows the collapse image and a closed day shows the expand image.
            if (isExpanded) {
                holder.expandIcon.setBackgroundResource(R.drawable.ic_expand_row_collapse);
            } else {
                holder.expandIcon.setBackgroundResource(R.drawable.ic_expand_row_expand);
            }
            int iconId = R.drawable.ic_day_status_active;
            // Only the state "DONE" gets the done icon; any other state, including null, keeps the
            // active icon.
            if ("DONE".equals(learnDays.get(groupPosition).getState())) {
                iconId = R.drawable.ic_day_status_done;
            }
            Glide.with(context).load(iconId).into(holder.statusIcon);
            holder.date.setText(DateUtils.formatDate(learnDays.get(groupPosition).getLearnDate()));
            // The duration is multiplied by 1000 before formatting, so 90 becomes 90000.
            holder.durationText.setText(String.format("学习时长：%s", DateUtils.formatDurationUtc(learnDays.get(groupPosition).getDuration() * 1000)));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            if (convertView != null) {
                holder = (ChildViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.course_study_history_item, null);
                holder = new ChildViewHolder();
                holder.channelName = convertView.findViewById(R.id.channelName);
                holder.timeRange = convertView.findViewById(R.id.timeRange);
                holder.practiceName = convertView.findViewById(R.id.practiceName);
                holder.duration = convertView.findViewById(R.id.duration);
                convertView.setTag(holder);
            }

            List<CourseTrackListBean.LearnTracksBean.TracksBean> tracks = learnDays.get(groupPosition).getTracks();
            // Fills the row only when the day has a non-null track at this position; otherwise a
            // recycled row keeps its old text.
            if (tracks != null && tracks.size() > 0 && tracks.get(childPosition) != null) {
                // Blank names are set to an empty string so a recycled row does not show an
                // earlier session's text.
                if (!TextUtils.isEmpty(tracks.get(childPosition).getChannelName())) {
                    holder.channelName.setText(tracks.get(childPosition).getChannelName());
                } else {
                    holder.channelName.setText("");
                }
                if (!TextUtils.isEmpty(tracks.get(childPosition).getPracticeName())) {
                    holder.practiceName.setText(tracks.get(childPosition).getPracticeName());
                } else {
                    holder.practiceName.setText("");
                }
                String start = DateUtils.formatDuration(tracks.get(childPosition).getStartTime());
                String end = DateUtils.formatDuration(tracks.get(childPosition).getEndTime());
                holder.timeRange.setText(String.format("%s开始-%s结束", start, end));
                holder.duration.setText(String.format("时长%s", DateUtils.formatDurationUtc(tracks.get(childPosition).getDuration() * 1000)));
            }
            return convertView;
        }
    }
}
