/*
 * Serializable record extending StateBean with String fields for start times, learning start, end
 * and length, practice and channel names, completion, score and lesson, user and learn types, each
 * with a getter and setter. Times and score included, every value is stored as an unchecked
 * String, so callers do any formatting.
 */
package com.syritra.pandora.network.bean;

import com.syritra.pandora.bean.track.StateBean;

import java.io.Serializable;

/**
 * If StateBean is not Serializable, its fields are not written and it needs an accessible no-arg
 * constructor for deserialization.
 */
public class TrackEndLearnBean extends StateBean implements Serializable {

    private String startTime;
    private String startLearnTime;
    private String endLearnTime;
    private String learnTime;
    private String practiceName;
    private String channelName;
    private String IsCompleted;
    private String score;

    private String lessonType;
    private String userType;
    /**
     * Same split as IsCompleted: the field is LearnType, the bean property learnType.
     */
    private String LearnType;

    public String getStartLearnTime() {
        return startLearnTime;
    }

    public void setStartLearnTime(String startLearnTime) {
        this.startLearnTime = startLearnTime;
    }

    public String getEndLearnTime() {
        return endLearnTime;
    }

    public void setEndLearnTime(String endLearnTime) {
        this.endLearnTime = endLearnTime;
    }

    public String getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(String learnTime) {
        this.learnTime = learnTime;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(String IsCompleted) {
        this.IsCompleted = IsCompleted;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getLearnType() {
        return LearnType;
    }

    public void setLearnType(String LearnType) {
        this.LearnType = LearnType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
