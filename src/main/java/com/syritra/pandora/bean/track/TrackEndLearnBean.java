/*
 * End-of-learning tracking record: session times, completion, score, learn time, lesson and
 * practice names and channel data, all held as strings on top of StateBean's context. The class
 * declares no constructor, so Java's default one runs StateBean(). That leaves sourceTag and every
 * field here null until a setter fills it.
 */
package com.syritra.pandora.bean.track;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TrackEndLearnBean extends StateBean implements Serializable {
    //    "userType": "sss",
    private String userType;
    //    "IsCompleted": true,
    private String IsCompleted;
    //    "LearnType": "app",
    private String LearnType;
    //    "endLearnTime": "sss",
    private String endLearnTime;
    //    "learnTime": 288,
    private String learnTime;
    //    "channelName": "sss",
    private String channelName;
    //    "score": 52,
    private String score;
    // ps(小练习输出,)、mu(技能输出)、bp(段落跟读)
    private String lessonType;
    //    "practiceName": "温哥华的旅游淡季"
    private String practiceName;
    //    "channelType": "sss",
    private String channelType;
    //    "startLearnTime": "seee"
    private String startLearnTime;
    //    "startTime": "2019/01/01 10:10",
    private String startTime;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getEndLearnTime() {
        return endLearnTime;
    }

    /**
     * IsCompleted and LearnType begin with a capital letter. Without this annotation,
     * getIsCompleted would map to the key isCompleted.
     */
    @JSONField(name = "IsCompleted")
    public String getIsCompleted() {
        return IsCompleted;
    }

    public String getLearnTime() {
        return learnTime;
    }

    public String getLessonType() {
        return lessonType;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public String getScore() {
        return score;
    }

    public String getStartLearnTime() {
        return startLearnTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setEndLearnTime(String endLearnTime) {
        this.endLearnTime = endLearnTime;
    }

    public void setIsCompleted(String isCompleted) {
        IsCompleted = isCompleted;
    }

    /**
     * learnTime and score are Strings even where the sample values are numbers, so callers turn
     * numbers into text before setting them.
     */
    public void setLearnTime(String learnTime) {
        this.learnTime = learnTime;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStartLearnTime(String startLearnTime) {
        this.startLearnTime = startLearnTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    /**
     * Same reason: this pins the key LearnType, which getLearnType alone would turn into
     * learnType.
     */
    @JSONField(name = "LearnType")
    public String getLearnType() {
        return LearnType;
    }

    public void setLearnType(String learnType) {
        LearnType = learnType;
    }

    /**
     * @param hotVip true or false  热门or普通频道
     */
    public void setChannelType(boolean hotVip) {
        // Overload of the String setter for the same field: true stores "hotVip" and false stores
        // "normal".
        this.channelType = hotVip ? "hotVip" : "normal";
    }
}
