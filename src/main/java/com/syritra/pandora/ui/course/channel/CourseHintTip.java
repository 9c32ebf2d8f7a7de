/*
 * Builds a tip anchored to a view at the given position that shows the course_tip_click string.
 * Tapping either the content text or the close icon dismisses the tip.
 */
package com.syritra.pandora.ui.course.channel;

import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import me.alnerix.imaging.R;

class CourseHintTip extends TransformersTip {
    CourseHintTip(CourseChildActivity activity, View anchor, int position) {
        super(anchor, position);
    }

    @Override
    protected void initView(View tipView) {
        TextView tv = tipView.findViewById(R.id.tv_content);
        tv.setOnClickListener(v -> dismissTip());
        tv.setText(me.alnerix.imaging.R.string.course_tip_click);
        tipView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissTip());
    }
}
