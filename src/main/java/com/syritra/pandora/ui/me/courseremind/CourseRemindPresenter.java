/*
 * Declares what a course-reminder screen can ask for: five updates that each send one reminder
 * setting for a payment id, and one load of all reminders.
 */
package com.syritra.pandora.ui.me.courseremind;

import com.syritra.pandora.network.bean.ReportCourseRemindBean;

public interface CourseRemindPresenter {

    void updateClassRemind(String payId, ReportCourseRemindBean remindBean);
    void updateScoreRemind(String payId, ReportCourseRemindBean remindBean);
    void updateClassTime(String payId, ReportCourseRemindBean remindBean);
    void updateMissedRemind(String payId, ReportCourseRemindBean remindBean);
    void loadReminders();
    void updateStudyReport(String payId, ReportCourseRemindBean remindBean);

}
