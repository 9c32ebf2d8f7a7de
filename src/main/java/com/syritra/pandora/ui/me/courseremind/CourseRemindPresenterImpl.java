/*
 * Sends course-reminder settings to the server, loads the current list, and reports the results to
 * a CourseRemindView. Each update method first cancels its own previous request, then calls
 * postReminder, which posts the bean as JSON to a per-payment path and subscribes a
 * ReminderObserver. That observer shows a failure toast, worded by the bean's type, when the reply
 * has a nonzero error code or the stream fails. All requests go through SchedulerUtils scheduling
 * and are bound to the view's lifecycle.
 */
package com.syritra.pandora.ui.me.courseremind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LoadingObserver;
import com.syritra.pandora.network.bean.CourseRemindBean;
import com.syritra.pandora.network.bean.ReportCourseRemindBean;
import com.syritra.pandora.network.bean.RequestErrorBean;
import com.syritra.pandora.utils.SchedulerUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CourseRemindPresenterImpl implements CourseRemindPresenter {

    /**
     * There is one Disposable per reminder kind, so a new request cancels only the pending request
     * of the same kind; loadReminders keeps no Disposable.
     */
    private Disposable classRemindDisposable;
    private Disposable scoreRemindDisposable;
    private Disposable missedRemindDisposable;
    private Disposable studyReportDisposable;
    private Disposable classTimeDisposable;
    private CourseRemindView view;

    public CourseRemindPresenterImpl(CourseRemindView view) {
        this.view = view;
    }

    /**
     * Builds the path from payId (for example "42" gives api/me/appReminds/42) and converts the
     * bean with fastjson. Returns the Disposable the observer stored in onSubscribe, which the
     * caller keeps so it can cancel this request later.
     */
    private Disposable postReminder(final String payId, final ReportCourseRemindBean remindBean) {

        ReminderObserver reminderObserver = new ReminderObserver(remindBean);
        ApiClient.getApiService()
                .updateRemind("api/me/appReminds/" + payId, (JSONObject) JSON.toJSON(remindBean))
                .compose(SchedulerUtils.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(reminderObserver);
        return reminderObserver.disposable;
    }

    @Override
    public void updateClassRemind(final String payId, final ReportCourseRemindBean remindBean) {

        // Cancelling first keeps at most one class-reminder request in flight, so an older reply
        // cannot toast after a newer change.
        SchedulerUtils.dispose(classRemindDisposable);
        classRemindDisposable = postReminder(payId, remindBean);
    }

    @Override
    public void updateScoreRemind(final String payId, final ReportCourseRemindBean remindBean) {

        SchedulerUtils.dispose(scoreRemindDisposable);
        scoreRemindDisposable = postReminder(payId, remindBean);
    }

    @Override
    public void updateClassTime(String payId, ReportCourseRemindBean remindBean) {

        SchedulerUtils.dispose(classTimeDisposable);
        classTimeDisposable = postReminder(payId, remindBean);
    }

    @Override
    public void updateMissedRemind(final String payId, final ReportCourseRemindBean remindBean) {

        SchedulerUtils.dispose(missedRemindDisposable);
        missedRemindDisposable = postReminder(payId, remindBean);
    }

    @Override
    public void loadReminders() {

        ApiClient.getApiService()
                .getReminds("api/me/appReminds")
                .compose(SchedulerUtils.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new LoadingObserver<CourseRemindBean>(view.getLoadingView()) {

                    @Override
                    public void onNext(CourseRemindBean courseRemindBean) {

                        // A null bean, a null list or an empty list all lead to the empty state,
                        // so showRecords only ever receives a non-empty list.
                        if (courseRemindBean != null && courseRemindBean.getPayRecords() != null && courseRemindBean.getPayRecords().size() > 0) {
                            view.showRecords(courseRemindBean.getPayRecords());
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void updateStudyReport(final String payId, final ReportCourseRemindBean remindBean) {

        SchedulerUtils.dispose(studyReportDisposable);
        studyReportDisposable = postReminder(payId, remindBean);
    }

    /**
     * Keeps the request bean so the failure text can name which reminder failed. An error code of
     * 0 counts as success and shows nothing, and onComplete does nothing.
     */
    private class ReminderObserver implements Observer<RequestErrorBean> {

        private Disposable disposable;
        private ReportCourseRemindBean report;

        ReminderObserver(ReportCourseRemindBean report) {
            this.report = report;
        }

        @Override
        public void onSubscribe(Disposable d) {

            this.disposable = d;
        }

        @Override
        public void onNext(RequestErrorBean requestErrorBean) {

            if (requestErrorBean.getErrCode() != 0) {
                view.showToast(errorMessage(report));
            }
        }

        @Override
        public void onError(Throwable e) {

            view.showToast(errorMessage(report));
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Maps the bean's type to the toast text. Types 1 to 4 each have their own failure message,
     * and any other value, such as 5, falls back to the generic network-failure text.
     */
    private String errorMessage(ReportCourseRemindBean bean) {
        switch (bean.getType()) {
            case 1:
                return "上课提醒修改失败";
            case 2:
                return "成绩单提醒修改失败";
            case 3:
                return "漏学习提醒修改失败";
            case 4:
                return "学习报告提醒修改失败";
            default:
               return "网络请求失败";
        }
    }
}
