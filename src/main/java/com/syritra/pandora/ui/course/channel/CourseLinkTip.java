/*
 * Builds a tip anchored to a view at the given position with a fixed hint text set in code.
 * Tapping the content text or the close icon dismisses it.
 */
package com.syritra.pandora.ui.course.channel;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import me.alnerix.imaging.R;

class CourseLinkTip extends TransformersTip {
    CourseLinkTip(CourseChildActivity activity, View anchor, int position) {
        super(anchor, position);
    }

    @Override
    protected void initView(View tipView) {
        TextView tv = tipView.findViewById(R.id.tv_content);
        tv.setOnClickListener(v -> dismissTip());
        tv.setText("点击这里查看可学习的课程哦～");
        tipView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissTip());
    }
}
