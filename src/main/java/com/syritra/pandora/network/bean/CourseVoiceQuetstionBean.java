package com.syritra.pandora.network.bean;

/**
 * One word or punctuation mark of a read-aloud sentence, with the colour it is shown in.
 */
public class CourseVoiceQuetstionBean {

    private final String word;
    private final int colorRes;

    public CourseVoiceQuetstionBean(String word, int colorRes) {
        this.word = word;
        this.colorRes = colorRes;
    }

    public String getWord() {
        return word;
    }

    public int getColorRes() {
        return colorRes;
    }
}
