/*
 * Handles a pick in a selection dialog by comparing the chosen text with each group's short name
 * in the activity. On a match it shows loading, stores the group id as the channel and saves the
 * selection. It then clears the reviewed list and reloads the course child data. onDone does
 * nothing.
 */
package com.syritra.pandora.ui.course.channel;

import android.text.TextUtils;

import me.alnerix.imaging.R;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.utils.widget.dialog.Callback;

class GroupSelectListener implements Callback {
    final CourseChildActivity activity;
    GroupSelectListener(CourseChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onResult(int selectedPos, String item) {
        for (CourseChildBean.GroupBean current : activity.groups) {
            // An empty or null pick matches no group.
            if (!TextUtils.isEmpty(item) && item.equals(current.getShortName())) {
                activity.showLoading(activity.getString(R.string.course_loading_tip));
                activity.channelId = current.get_id();
                activity.saveSelectedChannel(activity.groupName, activity.channelId);
                activity.reviewedAdapter.setNewData(null);
                activity.loadCourseChild();
            }
        }
    }
}
