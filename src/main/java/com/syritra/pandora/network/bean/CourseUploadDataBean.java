/*
 * Carries a finished practice result: totals for correct, incorrect and recorded items, a score,
 * elapsed seconds, identifiers, sig, and a list describing each wrong item. Unlike the track-list
 * beans, neither this class nor its nested class implements Serializable. Values are stored and
 * returned as given, with no validation.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

public class CourseUploadDataBean {

    private String channelId;
    /**
     * correctNum, incorrectNum and recordNum are separate counters. Nothing ties incorrectNum to
     * the size of incorrectTopics, so a caller filling both has to keep them consistent itself.
     */
    private int correctNum;
    private int incorrectNum;
    private String practiceId;
    private int recordNum;
    private int score;
    private String sig;
    /**
     * A long, unlike the int counters beside it, and not checked against any other field.
     */
    private long useSeconds;
    private List<IncorrectTopicsBean> incorrectTopics;


    public String getChannelId() {
        return channelId;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public int getIncorrectNum() {
        return incorrectNum;
    }

    public List<IncorrectTopicsBean> getIncorrectTopics() {
        return incorrectTopics;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public int getScore() {
        return score;
    }

    public String getSig() {
        return sig;
    }

    public long getUseSeconds() {
        return useSeconds;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public void setIncorrectNum(int incorrectNum) {
        this.incorrectNum = incorrectNum;
    }

    public void setIncorrectTopics(List<IncorrectTopicsBean> incorrectTopics) {
        this.incorrectTopics = incorrectTopics;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setUseSeconds(long useSeconds) {
        this.useSeconds = useSeconds;
    }

    /**
     * Describes one wrong item by topicId. It keeps both a single answer and an answers list, and
     * neither is derived from the other.
     */
    public static class IncorrectTopicsBean {

        private String answer;
        /**
         * recordVoiceScore and recordVoiceUrl are stored independently, so a null or empty URL
         * does not reset the score.
         */
        private int recordVoiceScore;
        private String recordVoiceUrl;
        private String topicId;
        private List<String> answers;

        public String getAnswer() {
            return answer;
        }

        public List<String> getAnswers() {
            return answers;
        }

        public int getRecordVoiceScore() {
            return recordVoiceScore;
        }

        public String getRecordVoiceUrl() {
            return recordVoiceUrl;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswers(List<String> answers) {
            this.answers = answers;
        }

        public void setRecordVoiceScore(int recordVoiceScore) {
            this.recordVoiceScore = recordVoiceScore;
        }

        public void setRecordVoiceUrl(String recordVoiceUrl) {
            this.recordVoiceUrl = recordVoiceUrl;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
