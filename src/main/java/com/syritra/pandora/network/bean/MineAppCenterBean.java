package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * The "me" page: user, currency, card, class monitor.
 */
public class MineAppCenterBean implements Serializable {
    private int errCode;
    private CardBean card;
    private ClassMonitorBean classMonitor;
    private CurrencyBean currency;
    private UserInfoBean userInfo;

    public int getErrCode() {
        return errCode;
    }

    public CardBean getCard() {
        return card;
    }

    public ClassMonitorBean getClassMonitor() {
        return classMonitor;
    }

    public CurrencyBean getCurrency() {
        return currency;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class CardBean {
    }

    public static class ClassMonitorBean {

        public static class PayRecordsBeanX {
        }
    }

    public static class CurrencyBean {
    }

    public static class UserInfoBean {
    }
}
