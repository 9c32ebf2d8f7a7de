/*
 * Tracking record with sourceTag fixed to "completedAd", adding the channel name passed in and the
 * account's nickname.
 */
package com.syritra.pandora.bean.track;

import com.syritra.pandora.AccountManager;

public class TraceStudyCompleteAdBean extends StateBean {

    private String nickName;
    private String channelName;

    public TraceStudyCompleteAdBean(String channelName) {
        super("completedAd");
        this.channelName = channelName;
        // Read once here, so a later nickname change does not update this bean.
        this.nickName = AccountManager.getNickName();
    }

    public String getChannelName() {
        return channelName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
