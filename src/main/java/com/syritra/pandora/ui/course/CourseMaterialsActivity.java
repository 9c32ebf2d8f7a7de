/*
 * Lists a channel's document practices that the caller hands in. start packs the list and three
 * strings into intent extras, and initView reads them back and passes channelId, groupName and
 * channelName to every row holder. An empty-state image and text are set for when the list has no
 * rows.
 */
package com.syritra.pandora.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.syritra.pandora.ActivityCourseMaterialsBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.adapter.CourseMaterialHolder;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.utils.widget.onerecycler.HolderFactory;
import com.syritra.pandora.utils.widget.onerecycler.RecyclerHolder;
import com.syritra.pandora.viewmodle.course.CourseMaterialsViewModel;

import java.io.Serializable;
import java.util.List;

public class CourseMaterialsActivity extends BaseActivity<CourseMaterialsViewModel, ActivityCourseMaterialsBinding> {
    private List<CourseChildBean.DocPracticesBean> docPractices;
    private String channelId;
    private String groupName;
    private String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_materials_activity);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        showContentView();
        // The list arrives as a Serializable extra and is cast without a check; if start was not
        // used, it may be null.
        docPractices = (List<CourseChildBean.DocPracticesBean>) getIntent().getSerializableExtra("source");
        channelId = getIntent().getStringExtra("channelId");
        groupName = getIntent().getStringExtra("groupName");
        channelName = getIntent().getStringExtra("channelName");

        // Every row is built as a CourseMaterialHolder that receives the same three channel
        // strings.
        binding.recyclerView.init(new HolderFactory() {
            @Override
            public RecyclerHolder createHolder(ViewGroup parent) {
                return new CourseMaterialHolder(parent, channelId, groupName, channelName);
            }

            @Override
            public boolean matches(int i, Object item) {
                return false;
            }
        });
        // The raw List cast lets the typed practice list pass to setData.
        binding.recyclerView.setData((List) docPractices);
        binding.recyclerView.setEmptyImage(R.drawable.course_child_time_out);
        binding.recyclerView.setEmptyText(R.string.course_no_matics);
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
    }

    @Override
    public int getPageType() {
        return 2;
    }

    /**
     * docPractices must implement Serializable, or the cast throws ClassCastException before the
     * activity starts.
     */
    public static void start(Context context, List docPractices, String channelId, String group, String channelName) {
        Intent i = new Intent(context, CourseMaterialsActivity.class);
        i.putExtra("source", (Serializable) docPractices);
        i.putExtra("channelId", channelId);
        i.putExtra("groupName", group);
        i.putExtra("channelName", channelName);
        context.startActivity(i);
    }
}
