/*
 * Carries the results of one practice run on top of RequestParams: practice and channel ids, score
 * and coin kept as Strings, and two longs, useSeconds and sig, all given at construction.
 */
package com.syritra.pandora.network.bean;

public class RequestCourseReport extends RequestParams {
    private String practiceId;
    private String channelId;
    private String totalScore;
    private String coin;
    private long useSeconds;
    /**
     * sig is taken as given from the caller; nothing in this class computes or checks it.
     */
    private long sig;

    /**
     * The four String and two long parameters each share a type, so swapping, for example,
     * useSeconds and sig compiles and stores each in the other's field.
     */
    public RequestCourseReport(String practiceId, String channelId, String totalScore, String coin, long useSeconds,
                               long sig) {
        this.practiceId = practiceId;
        this.channelId = channelId;
        this.totalScore = totalScore;
        this.coin = coin;
        this.useSeconds = useSeconds;
        this.sig = sig;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCoin() {
        return coin;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public long getSig() {
        return sig;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public long getUseSeconds() {
        return useSeconds;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setSig(long sig) {
        this.sig = sig;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setUseSeconds(long useSeconds) {
        this.useSeconds = useSeconds;
    }
}
