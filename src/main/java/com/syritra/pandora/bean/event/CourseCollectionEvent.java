package com.syritra.pandora.bean.event;

/**
 * 表示课程收藏状态发生变化
 */
public class CourseCollectionEvent {

}
