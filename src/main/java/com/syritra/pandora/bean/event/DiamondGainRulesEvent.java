package com.syritra.pandora.bean.event;

/**
 * 表示钻石和金币获得规则在课程详情更新
 */
public class DiamondGainRulesEvent {

}
