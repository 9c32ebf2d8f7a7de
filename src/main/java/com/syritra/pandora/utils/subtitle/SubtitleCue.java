package com.syritra.pandora.utils.subtitle;

public class SubtitleCue {

    private long startTime;

    private long endTime;

    private String text;

    /**
     * The end time of the subtitle, expressed in milliseconds
     * @return the end time
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * The start time of the subtitle, expressed in milliseconds
     * @return the start time
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * The subtitle text
     * @return the text
     */
    public String getText() {
        return text;
    }

    public void setEndTime(long parseTimestamp) {
        this.endTime=parseTimestamp;
    }

    public void setStartTime(long parseTimestamp) {
        this.startTime=parseTimestamp;
    }

    public void setText(String buffer) {
        this.text=buffer;
    }

    public void setIndex(int index) {

    }
}
