/*
 * Holds the figures of a yearly study report: study days, a keyword, a favourite group name and a
 * practice-data count. Unlike the beans around it, it does not extend StateBean.
 */
package com.syritra.pandora.bean.track;

public class YearlyReportBean {
    //学习天数
    private int studyDays;
    //学习关键字
    private String keyWord;
    //采集数据偏向
    private String favoriteGroupName;
    private int practiceDataCount;

    public String getFavoriteGroupName() {
        return this.favoriteGroupName;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public int getPracticeDataCount() {
        return this.practiceDataCount;
    }

    public int getStudyDays() {
        return this.studyDays;
    }

    public void setFavoriteGroupName(String favoriteGroupName) {
        this.favoriteGroupName = favoriteGroupName;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPracticeDataCount(int practiceDataCount) {
        this.practiceDataCount = practiceDataCount;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    @Override
    public String toString() {
        return "YearlyReportBean{studyDays=" + this.studyDays + ", keyWord='" + this.keyWord + '\'' + ", favoriteGroupName='" + this.favoriteGroupName + '\'' + ", practiceDataCount=" + this.practiceDataCount + '}';
    }
}
