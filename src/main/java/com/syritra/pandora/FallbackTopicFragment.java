package com.syritra.pandora;

import android.widget.TextView;

import com.syritra.pandora.base.BaseCourseFragment;

/**
 * The page for a topic kind this version of the app does not know (CourseDetailPresenter's
 * default): it says so and lets the learner skip the topic.
 */
public class FallbackTopicFragment extends BaseCourseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_fallback;
    }

    @Override
    public void initView() {
        if (getTopic() != null) {
            getTopic().setIsSkipEnable(true);
        }
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_content)).setText(R.string.course_topic_unsupported);
        }
    }
}
