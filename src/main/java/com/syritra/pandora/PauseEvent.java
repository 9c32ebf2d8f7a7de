package com.syritra.pandora;

/**
 * EventBus event: the lesson's study timer pauses after a delay (CourseDetailActivity.onEvent).
 */
public class PauseEvent {
}
