/*
 * Carries a study position (channel, practice and index), the elapsed seconds and a studyData
 * string. The first four fields are public and can be read directly, while studyData is private
 * and has the only getter.
 */
package com.syritra.pandora.bean;

public class StudyRecordBean {
    public String channelId;
    public String practiceId;
    public int currentIndex;
    //学习时长单位秒
    public Integer studySeconds;
    /**
     * Kept as an opaque String; nothing here parses or validates it.
     */
    private String studyData;


    public String getStudyData() {
        return studyData;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setStudyData(String studyData) {
        this.studyData = studyData;
    }

    /**
     * Takes an int and boxes it into the Integer field, so studySeconds is non-null after this
     * call. Before any call it is null, unlike currentIndex, which defaults to 0.
     */
    public void setStudySeconds(int studySeconds) {
        this.studySeconds = studySeconds;
    }
}
