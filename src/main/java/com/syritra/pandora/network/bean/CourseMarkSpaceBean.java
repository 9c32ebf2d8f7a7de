/*
 * Wraps a reply holding an errCode and one ConfigBean of a day count and info text; nothing here
 * assigns the fields, so an absent key leaves 0 or null, and an absent errCode reads as 0.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Make-up punch coupon config of the calendar.
 */
public class CourseMarkSpaceBean implements Serializable {
    private int errCode;
    private ConfigBean config;

    public int getErrCode() {
        return errCode;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private int days;
        private String info;

        public int getDays() {
            return days;
        }

        public String getInfo() {
            return info;
        }
    }
}
