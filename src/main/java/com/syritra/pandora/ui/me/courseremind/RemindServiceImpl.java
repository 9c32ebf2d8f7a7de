/*
 * Sends reminder changes and loads the reminder list on behalf of a CourseRemindView. Each update
 * method cancels its own previous request before sending a new one through sendReport, so the five
 * kinds never cancel each other. Every request is composed with the view's lifecycle transformer.
 * Results come back as callbacks on the view, and failures become a toast chosen by remind type.
 */
package com.syritra.pandora.ui.me.courseremind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LoadingObserver;
import com.syritra.pandora.network.bean.CourseRemindBean;
import com.syritra.pandora.network.bean.ReportCourseRemindBean;
import com.syritra.pandora.network.bean.RequestErrorBean;
import com.syritra.pandora.utils.RxUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RemindServiceImpl implements RemindService {

	private CourseRemindView view;

	/**
	 * One handle per update method, so only the latest request of each kind is kept.
	 */
	private Disposable classTimeDisposable;
	private Disposable scoreDisposable;
	private Disposable missedStudyDisposable;
	private Disposable studyReportDisposable;
	private Disposable classTimeChangeDisposable;

	public RemindServiceImpl(CourseRemindView view) {
		this.view = view;
	}

	@Override
	public void updateClassTime(String payRecordId, ReportCourseRemindBean reportCourseRemindBean) {
		// Disposes the previous class-time toggle request, so quick repeated toggles leave only
		// the last one running.
		RxUtils.disposeQuietly(classTimeDisposable);
		classTimeDisposable = sendReport(payRecordId, reportCourseRemindBean);
	}

	@Override
	public void updateScoreRemind(String payRecordId, ReportCourseRemindBean reportCourseRemindBean) {
		RxUtils.disposeQuietly(scoreDisposable);
		scoreDisposable = sendReport(payRecordId, reportCourseRemindBean);
	}

	@Override
	public void updateMissedStudy(String payRecordId, ReportCourseRemindBean reportCourseRemindBean) {
		RxUtils.disposeQuietly(missedStudyDisposable);
		missedStudyDisposable = sendReport(payRecordId, reportCourseRemindBean);
	}

	@Override
	public void updateStudyReport(String payRecordId, ReportCourseRemindBean reportCourseRemindBean) {
		RxUtils.disposeQuietly(studyReportDisposable);
		studyReportDisposable = sendReport(payRecordId, reportCourseRemindBean);
	}

	@Override
	public void updateClassTimeChange(String payRecordId, ReportCourseRemindBean reportCourseRemindBean) {
		RxUtils.disposeQuietly(classTimeChangeDisposable);
		classTimeChangeDisposable = sendReport(payRecordId, reportCourseRemindBean);
	}

	/**
	 * onSubscribe runs during subscribe, so observer.disposable is already set when it is
	 * returned. The report is converted to a fastjson JSONObject and posted to a path ending in
	 * the pay record id.
	 */
	private Disposable sendReport(String payRecordId, ReportCourseRemindBean reportCourseRemindBean) {
		ReportErrorObserver observer = new ReportErrorObserver(reportCourseRemindBean);
		ApiClient.getApiService().updateRemind("api/me/appReminds/" + payRecordId, (JSONObject) JSON.toJSON(reportCourseRemindBean))
				.compose(RxUtils.ioToMainTransformer())
				.compose(view.bindToLifecycle())
				.subscribe(observer);

		return observer.disposable;
	}

	@Override
	public void loadReminds() {
		// The LoadingObserver is given the view's loading view. Null, missing or empty records
		// lead to showEmpty; otherwise the records go to showRecords.
		ApiClient.getApiService().getReminds("api/me/appReminds")
				.compose(RxUtils.ioToMainTransformer())
				.compose(view.bindToLifecycle())
				.subscribe(new LoadingObserver<CourseRemindBean>(view.getLoadingView()) {
					@Override
					public void onNext(CourseRemindBean value) {
						if (value == null || value.getPayRecords() == null || value.getPayRecords().size() <= 0) {
							view.showEmpty();
						} else {
							view.showRecords(value.getPayRecords());
						}
					}
				});
	}

	/**
	 * Turns a reply with a non-zero error code, or any stream error, into a toast for the report's
	 * type; a successful reply stays silent.
	 */
	private class ReportErrorObserver implements Observer<RequestErrorBean> {

		private Disposable disposable;
		private ReportCourseRemindBean report;

		ReportErrorObserver(ReportCourseRemindBean report) {
			this.report = report;
		}

		@Override
		public void onSubscribe(Disposable d) {
			disposable = d;
		}

		@Override
		public void onNext(RequestErrorBean value) {
			if (value.getErrCode() != 0) {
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

	private String errorMessage(ReportCourseRemindBean report) {
		String msg = "网络请求失败";
		// Types 1 to 4 each get their own failure text, and any other type keeps the generic
		// network-failure message. Example: a report of type 2 gives the score-report failure
		// text.
		switch (report.getType()) {
			case 1: // 上课提醒
				msg = "上课提醒修改失败";
				break;
			case 2: // 成绩单提醒
				msg = "成绩单提醒修改失败";
				break;
			case 3: // 漏学习提醒
				msg = "漏学习提醒修改失败";
				break;
			case 4: // 学习报告提醒
				msg = "学习报告提醒修改失败";
				break;
			default:
				break;
		}
		return msg;
	}
}
