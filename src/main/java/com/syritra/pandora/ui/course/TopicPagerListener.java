/*
 * Callbacks for showing a topic by position, skipping a topic, resetting topics and finishing.
 */
package com.syritra.pandora.ui.course;

public interface TopicPagerListener {
    void showTopic(int position);

    void skipTopic(int topicId);

    void onTopicReset();

    void onFinish();
}
