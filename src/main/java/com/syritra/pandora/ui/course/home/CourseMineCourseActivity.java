/*
 * Shows the user's channel groups in a three-column grid, taken from a serializable list in the
 * start intent. The adapter treats the last entry as a "more" cell, so the header count leaves it
 * out, and tapping it finishes this screen with result 801. Other cells open their channel.
 * onResume rebinds every cell so that values the adapter reads from the study record cache are
 * refreshed on return.
 */
package com.syritra.pandora.ui.course.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syritra.pandora.RecyclerTextBinding;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.network.bean.CourseHomeBean;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.widget.flowlayout.UniformItemDecoration;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class CourseMineCourseActivity extends BaseActivity<RecyclerTextBinding> {

    private List<CourseHomeBean.ChannelGroupsBean> channelGroups;

    /**
     * Started for a result with request code 1; the list is cast to Serializable, so it must be
     * serializable to go into the intent.
     */
    public static void start(Activity source,
            List<CourseHomeBean.ChannelGroupsBean> list) {
        Intent starter = new Intent(source, CourseMineCourseActivity.class);
        starter.putExtra("source", (Serializable) list);
        source.startActivityForResult(starter, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492979);
        initToolbar();
        setToolbarTitle(getString(2131755212));

        channelGroups = (List<CourseHomeBean.ChannelGroupsBean>) getIntent().getSerializableExtra(
                "source");
        // When StringUtils.isEmpty reports the list empty, nothing below is set up and only the
        // toolbar shows.
        if (StringUtils.isEmpty(channelGroups)) {
            return;
        }

        // One is subtracted for the trailing "more" cell, so a list of 5 entries shows 4.
        binding.messageView.setText(
                String.format(Locale.CHINA, "(共%d门)", channelGroups.size() - 1));

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        BaseQuickAdapter<CourseHomeBean.ChannelGroupsBean, BaseViewHolder>
                adapter = new MineCourseAdapter(() -> finishForMoreCourses());
        recyclerView.setAdapter(adapter);
        adapter.setNewData(channelGroups);
        recyclerView.addItemDecoration(new UniformItemDecoration(30));
    }

    private void finishForMoreCourses() {
        Intent starter = new Intent();
        // Result 801 with an empty intent is how this screen reports a tap on the "more" cell.
        setResult(801, starter);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding == null || binding.recyclerView == null) {
            return;
        }
        // Forces every cell to rebind.
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
