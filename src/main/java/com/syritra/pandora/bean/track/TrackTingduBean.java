/*
 * Adds score, score-duration, voice text, voice URL and operating-system fields to TrackLearnBean,
 * whose constructor receives the CourseDetailActivity passed in here. Three of the setters keep an
 * earlier value when they are given an empty one.
 */
package com.syritra.pandora.bean.track;

import android.os.Build;
import android.text.TextUtils;

import com.syritra.pandora.ui.course.CourseDetailActivity;

import java.io.Serializable;

public class TrackTingduBean extends TrackLearnBean implements Serializable {
    private String getScoreDuration;
    private String score;
    /**
     * Set per instance from the device's Android release, giving a value such as "Android 13".
     */
    private String system = ("Android " + Build.VERSION.RELEASE);
    private String voiceText;
    private String voiceUrl;

    public String getGetScoreDuration() {
        return this.getScoreDuration;
    }

    public String getScore() {
        return this.score;
    }

    public String getSystem() {
        return this.system;
    }

    public String getVoiceText() {
        return this.voiceText;
    }

    public String getVoiceUrl() {
        return this.voiceUrl;
    }

    public void setGetScoreDuration(String getScoreDuration) {
        // TextUtils.isEmpty treats null and "" alike, so either input leaves the previous value in
        // place. setScore and setVoiceText follow the same rule, while setVoiceUrl and setSystem
        // accept null.
        if (!TextUtils.isEmpty(getScoreDuration)) {
            this.getScoreDuration = getScoreDuration;
        }
    }

    public void setScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            this.score = score;
        }
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setVoiceText(String voiceText) {
        if (!TextUtils.isEmpty(voiceText)) {
            this.voiceText = voiceText;
        }
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public TrackTingduBean(CourseDetailActivity baseActivity) {
        super(baseActivity);
    }
}
