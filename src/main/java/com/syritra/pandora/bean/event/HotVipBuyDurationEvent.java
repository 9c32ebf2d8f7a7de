package com.syritra.pandora.bean.event;

/**
 * 表示时段VIP购买时长发生变化
 */
public class HotVipBuyDurationEvent {

}
