/*
 * Screen that lists course reminders for each purchased record. onCreate builds a RemindService
 * and asks it to load; the service calls back showRecords or showEmpty. showRecords filters the
 * records, shows the selected record's channel and binds its reminder switches. A wheel dialog
 * changes the selected record, and a double wheel picks the class reminder time. Switch toggles
 * and time picks update the local remind objects and are then sent through the service.
 */
package com.syritra.pandora.ui.me.courseremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.CourseRemindBinding;
import com.syritra.pandora.network.bean.CourseRemindBean.PayRecordsBean;
import com.syritra.pandora.network.bean.ReportCourseRemindBean;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.loading.LoadingView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MyCourseRemindActivity extends BaseActivity<CourseRemindBinding> implements CourseRemindView {

    private RemindService remindService;

    /**
     * Hour labels run from 00点 to 23点, and the minute labels are 00分 and 30分. The pickers return
     * indexes into these lists, so an hour index equals the hour, and minute index 0 or 1 means 0
     * or 30 minutes.
     */
    private List<String> hourOptions = new ArrayList<>();
    private List<String> minuteOptions = new ArrayList<>();

    private List<PayRecordsBean> payRecords;
    /**
     * Position of the shown record within the filtered payRecords list; it starts at 0.
     */
    private int selectedIndex;

    private int selectedHour;
    private int selectedMinute;

    /**
     * Class reminder time in milliseconds. It is taken from the type-1 remind when a record is
     * bound and replaced when a new time is picked; the type-1 switch sends whatever value it
     * holds at the moment of the toggle.
     */
    private long remindTime;

    {
        // Runs before any constructor body, so both option lists are filled before the activity is
        // created. Hours below 10 get a leading zero so every label starts with two digits, which
        // formatTime relies on.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourOptions.add("0" + i + "点");
            } else {
                hourOptions.add(i + "点");
            }
        }

        minuteOptions.add("00分");
        minuteOptions.add("30分");
    }

    @Override
    public void showEmpty() {
        showEmptyState();
    }

    private void showEmptyState() {
        binding.presenter.iconImage.setImageResource(2131231024);
        binding.presenter.labelText.setText(2131755235);
        binding.presenter.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecords(List<PayRecordsBean> payRecords) {
        // A fresh list is built on each call, and the filtered records rather than the passed ones
        // back both the selection and the dialog.
        this.payRecords = new ArrayList<>();
        filterRecords(payRecords, this.payRecords);
        // 过滤后没有可用数据时显示空状态
        if (this.payRecords.isEmpty()) {
            showEmptyState();
            return;
        }
        showChannelInfo(this.payRecords);
        bindReminds(this.payRecords.get(selectedIndex));

        // The dialog result is an index into the filtered list. The new record is bound and
        // selectedIndex is updated before showChannelInfo runs, so it reads the new record.
        binding.divider.setOnClickListener(v -> DialogFactory.showWheelDialog(activity, this.payRecords, 3, selectedIndex, null, result -> {
            bindReminds(this.payRecords.get(result));
            selectedIndex = result;
            showChannelInfo(this.payRecords);
        }));
    }

    /**
     * 过滤掉一批不符合需求的数据
     * @param payRecords 原始数据
     * @param result 过滤后的数据
     */
    private void filterRecords(List<PayRecordsBean> payRecords, final List<PayRecordsBean> result) {
        // fromIterable with no scheduler emits on the calling thread, so result is fully filled by
        // the time this returns and showRecords can check it at once. Records are dropped if they
        // lack a channel, a record type, a channel name or at least one remind.
        Observable.fromIterable(payRecords).filter(payRecordsBean -> payRecordsBean != null
                && payRecordsBean.getChannel() != null
                && !TextUtils.isEmpty(payRecordsBean.getRecordType())
                && !TextUtils.isEmpty(payRecordsBean.getChannel().getName())
                && payRecordsBean.getReminds() != null
                && payRecordsBean.getReminds().size() > 0).subscribe(result::add);
    }

    private void showChannelInfo(List<PayRecordsBean> payRecords) {
        PayRecordsBean payRecordsBean = payRecords.get(selectedIndex);
        binding.subtitleText.setText(payRecordsBean.getChannel().getName());
        ImageLoader.loadWithListener(activity, payRecordsBean.getChannel().getIconUrl(), binding.avatarImage, null);
    }

    /**
     * Runs once per selected record; each call replaces the listeners on the four switches and on
     * the time label so they act on this record only.
     */
    private void bindReminds(final PayRecordsBean bean) {
        final List<PayRecordsBean.RemindsBean> reminds = bean.getReminds();
        // 先隐藏所有提醒开关
        binding.remindSwitch.setVisibility(View.GONE);
        binding.switchSecond.setVisibility(View.GONE);
        binding.switchFirst.setVisibility(View.GONE);
        binding.switchThird.setVisibility(View.GONE);
        for (int i = 0; i < reminds.size(); i++) { // 绑定数据
            final PayRecordsBean.RemindsBean remind = reminds.get(i);
            switch (remind.getType()) {
                case 1: // 上课提醒
                    remindTime = remind.getTime();
                    binding.remindSwitch.setVisibility(View.VISIBLE);
                    // The listener is cleared before setChecked, so restoring the stored state
                    // cannot send an update through an old listener.
                    binding.remindSwitch.setOnCheckedListener(null);
                    binding.remindSwitch.setChecked(remind.isOpen());
                    final int index1 = i;
                    binding.remindSwitch.setOnCheckedListener((v, checked) -> {
                        // The local remind is updated first so a later rebind shows the new state;
                        // the change is then sent with the current remindTime.
                        reminds.get(index1).setOpen(checked);
                        remindService.updateClassTime(bean.getPayRecordId(), new ReportCourseRemindBean(bean.getChannel().get_id(),
                                bean.getRecordType(), remind.getType(), remindTime, checked));
                    });
                    break;
                case 2: // 成绩单提醒
                    binding.switchSecond.setVisibility(View.VISIBLE);
                    binding.switchSecond.setOnCheckedListener(null);
                    binding.switchSecond.setChecked(remind.isOpen());
                    final int index2 = i;
                    binding.switchSecond.setOnCheckedListener((v, checked) -> {
                        reminds.get(index2).setOpen(checked);
                        // Reminders other than the class reminder carry no time, so 0 is sent.
                        remindService.updateScoreRemind(bean.getPayRecordId(), new ReportCourseRemindBean(bean.getChannel().get_id(),
                                bean.getRecordType(), remind.getType(), 0L, checked));
                    });
                    break;
                case 3: // 漏学习提醒
                    binding.switchFirst.setVisibility(View.VISIBLE);
                    binding.switchFirst.setOnCheckedListener(null);
                    binding.switchFirst.setChecked(remind.isOpen());
                    final int index3 = i;
                    binding.switchFirst.setOnCheckedListener((v, checked) -> {
                        reminds.get(index3).setOpen(checked);
                        remindService.updateMissedStudy(bean.getPayRecordId(), new ReportCourseRemindBean(bean.getChannel().get_id(),
                                bean.getRecordType(), remind.getType(), 0L, checked));
                    });
                    break;
                case 4: // 学习报告提醒
                    binding.switchThird.setVisibility(View.VISIBLE);
                    binding.switchThird.setOnCheckedListener(null);
                    binding.switchThird.setChecked(remind.isOpen());
                    final int index4 = i;
                    binding.switchThird.setOnCheckedListener((v, checked) -> {
                        reminds.get(index4).setOpen(checked);
                        remindService.updateStudyReport(bean.getPayRecordId(), new ReportCourseRemindBean(bean.getChannel().get_id(),
                                bean.getRecordType(), remind.getType(), 0L, checked));
                    });
                    break;
            }
        }

        // If the record has no type-1 remind, remindTime keeps its earlier value and the label
        // shows that value.
        updateTimeText();
        binding.titleText.setOnClickListener(v -> {
            // Resyncs selectedHour and selectedMinute from remindTime so the picker opens on the
            // stored time.
            updateTimeText();
            DialogFactory.showDoubleWheelDialog(this, hourOptions, minuteOptions,
                    5, selectedHour, selectedMinute,
                    null, null,
                    (hours, minutes) -> {
                        selectedHour = hours;
                        selectedMinute = minutes;
                        binding.titleText.setText(formatTime(hourOptions, selectedHour, minuteOptions, selectedMinute));
                        // Example: hour index 8 with minute index 1 gives the milliseconds for
                        // 8:30.
                        remindTime = DateUtils.hoursMinutesToMillis(selectedHour, selectedMinute == 0 ? 0 : 30);
                        // Only the last type-1 remind in the list is updated and reported, and it
                        // keeps its current open state.
                        for (int j = reminds.size() - 1; j >= 0; j--) {
                            PayRecordsBean.RemindsBean remindsBean = reminds.get(j);
                            if (remindsBean != null && remindsBean.getType() == 1) {
                                remindsBean.setTime(remindTime);
                                remindService.updateClassTimeChange(bean.getPayRecordId(), new ReportCourseRemindBean(bean.getChannel().get_id(),
                                        bean.getRecordType(), remindsBean.getType(), remindTime, remindsBean.isOpen()));
                                break;
                            }
                        }
                    });
        });
    }

    private void updateTimeText() {
        // The first value of the pair becomes the hour index. A second value of 30 or more selects
        // the 30-minute option, and anything lower selects 00.
        Pair<Integer, Integer> timePair = DateUtils.millisToMinuteSecond(remindTime);
        selectedHour = timePair.first;
        selectedMinute = timePair.second >= 30 ? 1 : 0;
        binding.titleText.setText(formatTime(hourOptions, selectedHour, minuteOptions, selectedMinute));
    }

    /**
     * Takes the first two characters of each label: hour 9 with minute index 1 gives "09" + ":" +
     * "30" = "09:30".
     */
    private String formatTime(List<String> hourList, int hour, List<String> minuteList, int minutes) {
        return hourList.get(hour).substring(0, 2) + ":" + minuteList.get(minutes).substring(0, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493141);
        initBase();
        setToolbarTitle(getResources().getString(2131755455));
        rootBinding.titleBar.getBinding().rightIcon.setVisibility(View.GONE);

        // Created after the layout is set up, because loadReminds immediately asks this view for
        // its loading view from the binding.
        remindService = new RemindServiceImpl(this);
        remindService.loadReminds();
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }


    public static void start(Context context) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, so the flag is added only in that case.
        context.startActivity(new Intent(context, MyCourseRemindActivity.class).addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
