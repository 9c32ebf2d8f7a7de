/*
 * Builds a tip anchored to a view at the given position that shows the course_tip_pass string.
 * Tapping either the content text or the close icon dismisses the tip.
 */
package com.syritra.pandora.ui.course.channel;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import me.alnerix.imaging.R;

class CoursePromptTip extends TransformersTip {
    CoursePromptTip(CourseChildActivity activity, View anchor, int position) {
        super(anchor, position);
    }

    @Override
    protected void initView(View root) {
        TextView viewById = root.findViewById(R.id.tv_content);
        viewById.setOnClickListener(v -> dismissTip());
        viewById.setText(me.alnerix.imaging.R.string.course_tip_pass);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismissTip());
    }
}
