/*
 * Records one learning-history call: the api name, a data string, and the device clock and time
 * zone at the moment the bean is built, on top of StateBean's user context. Time and zone are
 * taken in the constructor, so the bean should be built when the event happens.
 */
package com.syritra.pandora.bean.track;

import com.syritra.pandora.utils.DateUtils;

public class TraceLearnHistoryBean extends StateBean {

    //    "data": {},
    private String data;
    //    "api": "sss",
    private String api;
    //    "phoneCurrentTimeMillis": 4444,
    private long phoneCurrentTimeMillis;
    //    "phoneTimeZone": "ssss"
    private String phoneTimeZone;

    public TraceLearnHistoryBean(String api, String data) {
        super();
        this.data = data;
        this.api = api;
        // Device wall-clock milliseconds, so an incorrect phone clock is recorded as is.
        this.phoneCurrentTimeMillis = System.currentTimeMillis();
        this.phoneTimeZone = DateUtils.getTimeZoneInfo();
    }

    public String getApi() {
        return api;
    }

    public String getData() {
        return data;
    }

    public long getPhoneCurrentTimeMillis() {
        return phoneCurrentTimeMillis;
    }

    public String getPhoneTimeZone() {
        return phoneTimeZone;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPhoneCurrentTimeMillis(long phoneCurrentTimeMillis) {
        this.phoneCurrentTimeMillis = phoneCurrentTimeMillis;
    }

    public void setPhoneTimeZone(String phoneTimeZone) {
        this.phoneTimeZone = phoneTimeZone;
    }


}
