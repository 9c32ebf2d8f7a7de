package com.syritra.pandora.bean.event;

/**
 * 表示用户是否为时段VIP的状态发生变化
 */
public class HotVipStateEvent {

}
