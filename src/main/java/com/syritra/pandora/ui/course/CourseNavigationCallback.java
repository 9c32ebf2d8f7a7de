/*
 * Callbacks for moving to the next or previous topic and for asking whether another topic follows.
 */
package com.syritra.pandora.ui.course;

public interface CourseNavigationCallback {
    void onNextTopic();

    boolean hasNextTopic();

    void onPreviousTopic();
}
