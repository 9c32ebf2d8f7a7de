package com.syritra.pandora.bean.event;

/**
 * 表示钻石兑现金抵用券兑换弹窗，成功或失败或使用该抵用券
 */
public class CashCouponExchangeStateEvent {

}
