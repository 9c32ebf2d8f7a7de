package com.syritra.pandora.bean.event;

/**
 * 不携带任何数据的空事件
 */
public class EmptyEvent {

}
