/*
 * Holds one dialogue entry as plain mutable state: its type and text, a voice clip URL with length
 * and score, a second URL, and three boolean flags. Each value is read and written through a
 * matching getter and setter, with no checks or derived values.
 */
package com.syritra.pandora.bean;

public class DialogueItem {

  private String type;
  private String content;
  /**
   * Stays 0 until setVoiceLen runs, and no unit is fixed here, so every caller must agree on one.
   */
  private int voiceLen;
  private String voiceUrl;
  private String teacherUrl;
  /**
   * All three flags start false, so a fresh item has autoPlay, noAnswer and displayText all off
   * until their setters run.
   */
  private boolean autoPlay;
  private boolean noAnswer;
  private boolean displayText;
  /**
   * Defaults to 0, so an item that was never scored reads the same as one scored 0.
   */
  private int voiceScore;

  public String getContent() {
    return content;
  }

  public String getTeacherUrl() {
    return teacherUrl;
  }

  public String getType() {
    return type;
  }

  public int getVoiceLen() {
    return voiceLen;
  }

  public int getVoiceScore() {
    return voiceScore;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }

  public boolean isAutoPlay() {
    return autoPlay;
  }

  public boolean isDisplayText() {
    return displayText;
  }

  public boolean isNoAnswer() {
    return noAnswer;
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDisplayText(boolean displayText) {
    this.displayText = displayText;
  }

  public void setNoAnswer(boolean noAnswer) {
    this.noAnswer = noAnswer;
  }

  public void setTeacherUrl(String teacherUrl) {
    this.teacherUrl = teacherUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setVoiceLen(int voiceLen) {
    this.voiceLen = voiceLen;
  }

  public void setVoiceScore(int voiceScore) {
    this.voiceScore = voiceScore;
  }

  public void setVoiceUrl(String voiceUrl) {
    this.voiceUrl = voiceUrl;
  }
}
