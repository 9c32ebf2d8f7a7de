/*
 * Holds one learning track report: a learn date, a total duration, a verification string and a
 * nested TrackBean with channel, practice and timing. No constructor is declared, so each field
 * starts at 0 or null and the caller fills everything through setters, including verification,
 * which nothing here computes.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class RequestTrackCreateBean implements Serializable {
    private long learnDate;
    /**
     * This duration is separate from TrackBean's duration, and each is set on its own.
     */
    private long duration;
    private String verification;
    /**
     * TrackBean must also be Serializable, because serializing this object writes the nested track
     * too and would otherwise throw NotSerializableException.
     */
    private TrackBean track;

    public long getDuration() {
        return duration;
    }

    public long getLearnDate() {
        return learnDate;
    }

    public TrackBean getTrack() {
        return track;
    }

    public String getVerification() {
        return verification;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLearnDate(long learnDate) {
        this.learnDate = learnDate;
    }

    public void setTrack(TrackBean track) {
        this.track = track;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    @Override
    public String toString() {
        // The nested track is appended through its own toString, or as null when it is unset; the
        // verification text is wrapped in single quotes.
        return "RequestTrackCreatBean{" +
                "learnDate=" + learnDate +
                ", duration=" + duration +
                ", verification='" + verification + '\'' +
                ", track=" + track +
                '}';
    }

    /**
     * Carries its own duration beside startTime and endTime; nothing here derives duration from
     * endTime minus startTime or checks that they agree.
     */
    public static class TrackBean implements Serializable {
        private String channelId;
        private String channelName;
        private String practiceId;
        private String practiceName;
        private long startTime;
        private long endTime;
        private long duration;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public long getDuration() {
            return duration;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getPracticeId() {
            return practiceId;
        }

        public String getPracticeName() {
            return practiceName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPracticeId(String practiceId) {
            this.practiceId = practiceId;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public String toString() {
            // String fields are single-quoted and numbers printed bare, so a null name shows as
            // 'null'.
            return "TrackBean{" +
                    "channelId='" + channelId + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", practiceId='" + practiceId + '\'' +
                    ", practiceName='" + practiceName + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", duration=" + duration +
                    '}';
        }
    }
}
