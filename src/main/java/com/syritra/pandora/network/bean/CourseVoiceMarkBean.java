/*
 * Parses a voice scoring reply into an overall score, the stored recording URL and per-word scores
 * nested as lines of words; an absent code also reads as 0.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Voice scoring reply: code 0 = scored.
 */
public class CourseVoiceMarkBean implements Serializable {
    private int code;
    private double score;
    private String recordVoiceUrl;
    private List<LinesBean> lines;

    public int getCode() {
        return code;
    }

    public double getScore() {
        return score;
    }

    public String getRecordVoiceUrl() {
        return recordVoiceUrl;
    }

    /**
     * Null when the reply has no lines; each LinesBean in turn may carry a null words list.
     */
    public List<LinesBean> getLines() {
        return lines;
    }

    public static class LinesBean {
        private List<WordsBean> words;

        public List<WordsBean> getWords() {
            return words;
        }

        public static class WordsBean {
            private String text;
            private double score;

            public String getText() {
                return text;
            }

            public double getScore() {
                return score;
            }
        }
    }
}
