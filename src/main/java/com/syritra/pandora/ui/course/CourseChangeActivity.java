/*
 * Lists the channels a learner can switch to within one group and lets them move to another one.
 * initBase reads the group name and current channel id from the intent. loadChannelList then
 * fetches the groups and hands them to the recycler, whose holder draws each row and routes taps.
 * A tap on a switchable row goes through confirmChange, which records the chosen id and, from the
 * confirmation dialog's callback, sends the change request with CourseChangeObserver. When
 * finishHandler receives a message it returns the recorded id with result code 1002 and closes the
 * screen.
 */
package com.syritra.pandora.ui.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.CourseChangeBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.TwoButtonBinding;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.network.bean.CourseChangeBean;
import com.syritra.pandora.network.bean.RequestCourseChangeChannelParams;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.onerecycler.OneItemType;
import com.syritra.pandora.utils.widget.onerecycler.OneViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程频道切换
 */
public class CourseChangeActivity extends BaseActivity<CourseChangeBinding> {

    /**
     * Current channel id from the "param_channel_id" extra. It is sent both when listing channels
     * and as the old channel in the change request.
     */
    private String channelId;
    private String groupName;
    /**
     * Set by confirmChange before the change request starts, so that finishHandler can put it in
     * the result intent.
     */
    private String selectedChannelId;
    /**
     * Name of the row marked as being learned, captured while binding. It holds whichever such row
     * was bound last, and confirmChange shows it as the name being switched from.
     */
    private String currentChannelName;

    /**
     * Rows shown in the list. Each successful load appends to it before passing it to the
     * recycler.
     */
    private List<CourseChangeBean.GroupBean> groups = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            intent.putExtra("channelId", selectedChannelId);
            CourseChangeActivity.this.setResult(1002, intent);
            CourseChangeActivity.this.finish();
        }
    };

    /**
     * Draws one GroupBean row and decides what a tap on it does.
     */
    public class CourseChangeViewHolder extends OneViewHolder<CourseChangeBean.GroupBean, TwoButtonBinding> {

        public CourseChangeViewHolder(ViewGroup parent) {
            super(parent, R.layout.course_change_item);
        }

        @Override
        public void bind(int position, CourseChangeBean.GroupBean item) {

            // The text of course_level_name is removed wherever it occurs in the name, so a name
            // made of that label plus a suffix shows only the suffix.
            if (!TextUtils.isEmpty(item.getName())) {
                String name = item.getName().replace(getString(R.string.course_level_name), "");
                binding.messageView.setText(name);
            }

            // A row is switchable when isIsSwitchable is true, isIsRightOk is false and isIsChange
            // is true. For example, true, false, true shows the confirm button and a black name,
            // while any other mix greys the name and hides the button.
            final boolean swithBile = bindButton(item);
            bindState(item);

            String date = DateUtils.formatChineseDate(item.getStartTime());
            if (item.isIsChange()) {
                binding.titleView.setText(getString(R.string.request_change_learn, date));
            } else {
                binding.titleView.setText(getString(R.string.switch_partner_state, date));
            }

            // This check runs after bindState because it must override that method's visibility. A
            // row being learned never shows the confirm button, even if it counts as switchable,
            // and shows the cancel button instead.
            if (item.isLearning()) {
                binding.confirmButton.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.VISIBLE);
                currentChannelName = item.getName();
            } else {
                binding.cancelButton.setVisibility(View.GONE);
            }

            // Taps on the learning row do nothing. Otherwise a switchable row opens the
            // confirmation, a closed change window shows the 22:00 notice and a non-switchable
            // channel shows its own notice. A row that is open and switchable but has isIsRightOk
            // set gets no response.
            itemView.setOnClickListener(v -> {
                if (item.isLearning()) {
                    return;
                }
                if (swithBile) {
                    CourseChangeActivity.this.confirmChange(item.getName(), item.get_id());
                } else if (!item.isIsChange()) {
                    showKnownDialog("仅开课当天22:00前可更换哦！");
                } else if (!item.isIsSwitchable()) {
                    showKnownDialog("该频道不支持更换");
                }
            });

        }

        /**
         * Uses the same condition as bindButton to pick the text colour and the confirm button's
         * visibility.
         */
        private void bindState(CourseChangeBean.GroupBean item) {
            final boolean swithBile = item.isIsSwitchable() && !item.isIsRightOk() && item.isIsChange();
            if (swithBile) {
                binding.messageView.setTextColor(getResources().getColor(R.color.black));
                binding.confirmButton.setVisibility(View.VISIBLE);
            } else {
                binding.messageView.setTextColor(getResources().getColor(R.color.gray));
                binding.confirmButton.setVisibility(View.GONE);
            }
        }

        private boolean bindButton(CourseChangeBean.GroupBean item) {
            return item.isIsSwitchable() && !item.isIsRightOk() && item.isIsChange();
        }
    }

    private void setupAdapter() {
        binding.recyclerView.init(new OneItemType() {
            @Override
            public boolean matches(int position, Object item) {
                return false;
            }

            @Override
            public OneViewHolder createHolder(ViewGroup parent) {
                return new CourseChangeViewHolder(parent);
            }
        });

        // Text the recycler shows when its data is empty.
        binding.recyclerView.setEmptyText(R.string.CourseChangeEmpty);
    }

    private void loadChannelList() {
        // Without a connection the empty view is shown and no request is made. onRetry can start
        // the load again.
        if (!NetworkUtils.isConnected()) {
            showEmptyView();
            return;
        }
        // Built only for the failure report. The request itself passes groupName and channelId as
        // separate arguments.
        final String url = "api/channelPayRecord/channelList?groupName=" + groupName;
        ApiClient.getApiService()
                .getChannelList(groupName, channelId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<CourseChangeBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseChangeBean result) {
                        try {
                            showContent();
                            // An errCode other than 0 counts as no data. With code 0 and a null
                            // group list, the existing list is still set on the recycler.
                            if (result.getErrCode() == 0) {
                                showContent();
                                if (result.getGroup() != null) {
                                    groups.addAll(result.getGroup());
                                }
                                binding.recyclerView.setData(groups);
                            } else {
                                showEmptyView();
                            }
                        } catch (Exception e) {
                            // Any exception while filling the list is only printed, leaving the
                            // view as showContent left it.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e, @NonNull String errMsg) {
                        super.onFailure(e, errMsg);
                        // Failures are reported to StudyTracker with the request URL plus the
                        // throwable's message and errMsg, then the empty view is shown.
                        StudyTracker.trackState("EXCEPTION ", "LearnData",
                                new TrackExceptionBean(url, e.getMessage() + ",errMsg:" + errMsg));
                        showEmptyView();
                    }
                });
    }

    @Override
    protected void initBase() {
        super.initBase();
        // getStringExtra gives null for a missing key, and those nulls are then used in the
        // request.
        groupName = getIntent().getStringExtra("groupName");
        channelId = getIntent().getStringExtra("param_channel_id");
        setToolbarTitle("更换难度等级");
        setupAdapter();
        loadChannelList();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadChannelList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_change_activity);
        initBase();
    }

    private void showKnownDialog(String message) {
        // One-button dialog with an empty title and a null listener for the "知道了" button.
        DialogUtils.showSingleButtonDialog(activity, "", message, "知道了", null);
    }

    private void confirmChange(String name, String id) {
        // Recorded before the dialog opens, so it holds the last tapped row even if the change is
        // never confirmed. The change request runs only inside the callback given to
        // showChangeNumberDialog, with channelId as the old channel and id as the new one.
        selectedChannelId = id;
        DialogFactory.showChangeNumberDialog(this, currentChannelName, name,
                () -> ApiClient.getApiService()
                        .changeChannel(new RequestCourseChangeChannelParams(channelId, id))
                        .compose(RxUtils.ioToMainTransformer())
                        .compose(bindUntilDestroy())
                        .subscribe(new CourseChangeObserver(CourseChangeActivity.this, asLoadingView())));
    }
}
