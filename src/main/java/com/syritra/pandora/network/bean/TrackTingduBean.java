/*
 * Extends TrackLearnBean, which is built from a CourseDetailActivity, with String fields for voice
 * text and URL, score, a duration and the device system label, each with a getter and setter.
 */
package com.syritra.pandora.network.bean;

import android.os.Build;

import com.syritra.pandora.bean.track.TrackLearnBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;

import java.io.Serializable;

public class TrackTingduBean extends TrackLearnBean implements Serializable {


    private String system;
    private String voiceText;
    private String voiceUrl;
    private String getScoreDuration;
    private String score;

    public TrackTingduBean(CourseDetailActivity courseDetailActivity) {
        super(courseDetailActivity);
        // Fixed at construction from the OS release string, for example "Android 9" on a device
        // reporting release 9; setSystem can still overwrite it.
        system = "Android "+Build.VERSION.RELEASE;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * The doubled Get comes from the field name getScoreDuration.
     */
    public String getGetScoreDuration() {
        return getScoreDuration;
    }

    public void setGetScoreDuration(String getScoreDuration) {
        this.getScoreDuration = getScoreDuration;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

}
