/*
 * Records the state of one study item: id and order, a recorded voice URL and score, answer time,
 * voice length, a float score, gold, and four status flags. The no-argument constructor leaves
 * every field at its default, and the String constructor sets only id.
 */
package com.syritra.pandora.bean;

public class StudyDataBean {

    private String id;
    private int order;
    private String recordVoiceUrl;
    private int recordVoiceScore;
    //回答用时
    private int answerTime;
    //音频语音长度
    public int voiceFileLength;

    /**
     * A float, while recordVoiceScore is an int, and the bean never keeps the two in step; each
     * changes only through its own setter.
     */
    private float score;
    /**
     * An int that defaults to 0, with no bounds check, so negative values are stored as given.
     */
    private int gold;
    //是否完成暂停练习
    private boolean hasDone;
    //是否有录音评分
    private boolean hasScore;
    //学习完成状态（包含选择题，判断题，录音写作）
    private boolean studyCompleteFlag;
    //是否可以跳过当前专项
    private boolean skipEnable;

    /**
     * Leaves id null, every number 0 and every flag false, so a new item reads as not done, not
     * scored, not complete and not skippable until set.
     */
    public StudyDataBean() {
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public int getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getRecordVoiceScore() {
        return recordVoiceScore;
    }

    public String getRecordVoiceUrl() {
        return recordVoiceUrl;
    }

    public float getScore() {
        return score;
    }

    /**
     * Returns the public field, which other code can also write directly, bypassing
     * setVoiceFileLength.
     */
    public int getVoiceFileLength() {
        return voiceFileLength;
    }

    public boolean isHasDone() {
        return hasDone;
    }

    public boolean isHasScore() {
        return hasScore;
    }

    public boolean isSkipEnable() {
        return skipEnable;
    }

    public boolean isStudyCompleteFlag() {
        return studyCompleteFlag;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }

    public void setHasScore(boolean hasScore) {
        this.hasScore = hasScore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRecordVoiceScore(int recordVoiceScore) {
        this.recordVoiceScore = recordVoiceScore;
    }

    public void setRecordVoiceUrl(String recordVoiceUrl) {
        this.recordVoiceUrl = recordVoiceUrl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSkipEnable(boolean skipEnable) {
        this.skipEnable = skipEnable;
    }

    public void setStudyCompleteFlag(boolean studyCompleteFlag) {
        this.studyCompleteFlag = studyCompleteFlag;
    }

    public void setVoiceFileLength(int voiceFileLength) {
        this.voiceFileLength = voiceFileLength;
    }

    /**
     * Sets only id; every other field keeps the same defaults as with the no-argument constructor.
     */
    public StudyDataBean(String id) {
        this.id = id;
    }
}
