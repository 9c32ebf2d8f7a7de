/*
 * Carries a trial-lesson tracking event as a serializable StateBean. The constructor copies the
 * practice and channel values from the activity's practice info and stores userType and sourceTag
 * in its own fields. setExperienceType(boolean) then labels the event and clears the channel
 * fields in the hotVip case; lessonType starts as "experience".
 */
package com.syritra.pandora.bean.track;

import com.syritra.pandora.ui.course.CourseDetailActivity;

import java.io.Serializable;

public class TrackTrialLearnBean extends StateBean implements Serializable {
    private String cardName;
    private String channelId;
    private String channelName;
    private String lessonType = "experience";
    private String practiceId;
    private String practiceName;
    private String sourceTag;
    private String userType;
    private String experienceType;

    public TrackTrialLearnBean(CourseDetailActivity baseActivity, String userType, String sourceTag) {
        this.sourceTag = sourceTag;
        // buildPracticeInfo is called four times, once per field, so the four values come from
        // separate calls and not from one shared result; baseActivity must be non-null.
        this.practiceId = baseActivity.buildPracticeInfo().getPracticeId();
        this.practiceName = baseActivity.buildPracticeInfo().getPracticeName();
        this.channelId = baseActivity.buildPracticeInfo().getChannelId();
        this.channelName = baseActivity.buildPracticeInfo().getChannelName();
        this.userType = userType;
    }

    // "hotVip" experiences are not tied to a channel, so the channel fields are cleared
    public void setExperienceType(boolean hotVip) {
        // Calling this with true after the constructor ran discards the channel values for good,
        // because they are not kept anywhere else.
        this.experienceType = hotVip ? "hotVip" : "channel";
        if (hotVip) {
            setChannelId(null);
            setChannelName(null);
        }
    }
    public String getCardName() {
        return this.cardName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getExperienceType() {
        return experienceType;
    }

    public String getLessonType() {
        return this.lessonType;
    }

    public String getPracticeId() {
        return this.practiceId;
    }

    public String getPracticeName() {
        return this.practiceName;
    }

    /**
     * Overrides the StateBean accessor so that sourceTag is read from this class's own field,
     * which the constructor fills and setSourceTag below writes.
     */
    @Override
    public String getSourceTag() {
        return this.sourceTag;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * This String overload sets the label directly and, unlike the boolean overload, leaves the
     * channel fields untouched.
     */
    public void setExperienceType(String experienceType) {
        this.experienceType = experienceType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    @Override
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
