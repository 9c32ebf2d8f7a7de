/*
 * Operations the reminder screen calls. There is one update for each reminder type, a separate
 * update for a changed class time, and loadReminds for the first list. Each update takes the pay
 * record id and the report to send.
 */
package com.syritra.pandora.ui.me.courseremind;

import com.syritra.pandora.network.bean.ReportCourseRemindBean;

public interface RemindService {

	void updateClassTime(String payRecordId, ReportCourseRemindBean reportCourseRemindBean);

	void updateScoreRemind(String payRecordId, ReportCourseRemindBean reportCourseRemindBean);

	void updateMissedStudy(String payRecordId, ReportCourseRemindBean reportCourseRemindBean);

	void updateStudyReport(String payRecordId, ReportCourseRemindBean reportCourseRemindBean);

	void updateClassTimeChange(String payRecordId, ReportCourseRemindBean reportCourseRemindBean);

    void loadReminds();
}
