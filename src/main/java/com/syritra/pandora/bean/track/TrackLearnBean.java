/*
 * Learning-progress tracking record built from a CourseDetailActivity. Each practice value comes
 * from the activity's buildPracticeInfo(), and userType and category depend on whether the
 * activity reports a buy click. Values are fixed at construction on top of StateBean's context,
 * and sourceTag stays null.
 */
package com.syritra.pandora.bean.track;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.ui.course.CourseDetailActivity;

import java.io.Serializable;

public class TrackLearnBean extends StateBean implements Serializable {
    //    "channelName": "美剧BABY课程",
    private String channelName;
    //    "topicType": "1",
    private String topicType;
    //    "practiceId": "sss",
    private String practiceId;
    //    "category"; experience、normal
    private String category;
    //    "practiceName": 2,
    private String practiceName;
    //    "topicTotal": 11,
    private String topicTotal;
    //    "channelId": "sss",
    private String channelId;
    //    "userType": "sss",
    private String userType;
    //    "topicIndex": "2",
    private String topicIndex;
    //    "channelType": "normal",
    private String channelType;
    //    "LearnType": "app"
    private String LearnType;

    /**
     * activityContext must be non-null. buildPracticeInfo() is invoked separately for each of the
     * eight practice values, so each value comes from its own call.
     */
    public TrackLearnBean(CourseDetailActivity activityContext) {
        super();
        topicType = activityContext.buildPracticeInfo().getTopicType();
        practiceId = activityContext.buildPracticeInfo().getPracticeId();
        practiceName = activityContext.buildPracticeInfo().getPracticeName();
        channelId = activityContext.buildPracticeInfo().getChannelId();
        channelName = activityContext.buildPracticeInfo().getChannelName();
        // Numbers become text by concatenation, for example index 2 gives "2" and topic size 11
        // gives "11".
        topicIndex = activityContext.buildPracticeInfo().getIndex() + "";
        topicTotal = activityContext.buildPracticeInfo().getTopicSize() + "";
        // true gives "hotVip" and false gives "normal".
        channelType = activityContext.buildPracticeInfo().isHotVip() ? "hotVip" : "normal";
        // With a buy click the user is reported as "unPayed". Otherwise the stored userType is
        // used, falling back to "Payed" when the key is missing.
        userType = activityContext.isBuyClicked() ? "unPayed" : SPUtils.getInstance("userInfo").getString("userType", "Payed");
        LearnType = "APP";
        // Uses the same condition as userType: a buy click marks the record "experience",
        // otherwise "normal".
        category = activityContext.isBuyClicked() ? "experience" : "normal";
    }


    public String getCategory() {
        return category;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * Pins the key to LearnType; getLearnType alone would map to learnType.
     */
    @JSONField(name = "LearnType")
    public String getLearnType() {
        return LearnType;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public String getTopicIndex() {
        return topicIndex;
    }

    public String getTopicTotal() {
        return topicTotal;
    }

    public String getTopicType() {
        return topicType;
    }

    public String getUserType() {
        return userType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setLearnType(String learnType) {
        LearnType = learnType;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setTopicIndex(String topicIndex) {
        this.topicIndex = topicIndex;
    }

    public void setTopicTotal(String topicTotal) {
        this.topicTotal = topicTotal;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


}
