/*
 * Builds a study report from a finished practice session and sends it through
 * ApiRequests.getStudyReport. The constructor fixes the session data and a timestamp. upload()
 * walks the topics, tallies correct, incorrect and recorded answers by type code and collects
 * per-topic details into the incorrect-topics list. It then converts the bean to JSON with
 * fastjson, logs it and posts it, logging only successful responses.
 */
package com.syritra.pandora;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.network.bean.CourseDetailBean;
import com.syritra.pandora.network.bean.CourseUploadDataBean;
import com.syritra.pandora.network.bean.ResponseStudyReportBean;

import java.util.ArrayList;
import java.util.List;

public class StudyReportUploader {

    private String channelId;

    private String practiceId;

    private int score;

    private long useSeconds;

    private long timestamp;

    private int correctCount;

    private int incorrectCount;

    private int recordCount;

    private List<CourseDetailBean.TopicsBean> topics;

    public StudyReportUploader(String channelId, String practiceId, int score,
                               long useSeconds, List<CourseDetailBean.TopicsBean> topics) {
        this.channelId = channelId;
        this.practiceId = practiceId;
        this.score = score;
        this.useSeconds = useSeconds;
        this.topics = topics;
        // Taken when the object is built, not when upload runs, and later sent as the report's sig
        // in decimal form.
        timestamp = System.currentTimeMillis();
    }

    public void upload() {

        CourseUploadDataBean uploadBean = new CourseUploadDataBean();
        uploadBean.setChannelId(channelId);
        uploadBean.setPracticeId(practiceId);
        uploadBean.setUseSeconds(useSeconds);
        uploadBean.setScore(score);
        uploadBean.setSig(String.valueOf(timestamp));
        // The list starts empty so the loop can append to it through getIncorrectTopics.
        uploadBean.setIncorrectTopics(new ArrayList<CourseUploadDataBean.IncorrectTopicsBean>());

        for (CourseDetailBean.TopicsBean topicsBean : topics) {
            // A null type code would make this switch throw NullPointerException. Unknown codes
            // fall to default and stay out of every count, and only topics marked done are
            // counted.
            switch (topicsBean.getTypeCode()) {
                case "tingxuan":
                case "danxuan":
                case "voiceImageSelect":
                case "textImageSelect":
                    // For these codes, a score above zero counts as correct. Otherwise the single
                    // answer is stored with the topic id.
                    if (topicsBean.isHasDone()) {
                        if (topicsBean.getScore() > 0) {
                            correctCount++;
                        } else {
                            incorrectCount++;
                            CourseUploadDataBean.IncorrectTopicsBean incorrectTopicsBean =
                                    new CourseUploadDataBean.IncorrectTopicsBean();
                            incorrectTopicsBean.setAnswer(topicsBean.getAnswer());
                            incorrectTopicsBean.setTopicId(topicsBean.get_id());
                            uploadBean.getIncorrectTopics().add(incorrectTopicsBean);
                        }
                    }

                    break;
                case "tingtian":
                case "tiankong":
                    // These codes follow the same rule but store the answers list instead of a
                    // single answer.
                    if (topicsBean.isHasDone()) {
                        if (topicsBean.getScore() > 0) {
                            correctCount++;
                        } else {
                            incorrectCount++;
                            CourseUploadDataBean.IncorrectTopicsBean incorrectTopicsBean =
                                    new CourseUploadDataBean.IncorrectTopicsBean();
                            incorrectTopicsBean.setAnswers(topicsBean.getAnswers());
                            incorrectTopicsBean.setTopicId(topicsBean.get_id());
                            uploadBean.getIncorrectTopics().add(incorrectTopicsBean);
                        }
                    }
                    break;
                case "kandu":
                case "tingdu":
                    // These codes are never judged correct or incorrect. Each done topic raises
                    // recordCount and is added to the list with its voice data.
                    if (topicsBean.isHasDone()) {


                        recordCount++;
                        CourseUploadDataBean.IncorrectTopicsBean incorrectTopicsBean =
                                new CourseUploadDataBean.IncorrectTopicsBean();
                        // The score is scaled to a percentage of difficulty, e.g. score 3 at
                        // difficulty 4 gives 75, and the int cast truncates any fraction.
                        // Difficulty 0 with a positive score makes the float infinite, which casts
                        // to Integer.MAX_VALUE.
                        incorrectTopicsBean.setRecordVoiceScore( (int)( topicsBean.getScore()*100.0f / topicsBean.getDifficulty()));
                        incorrectTopicsBean.setRecordVoiceUrl(topicsBean.getRecordVoiceUrl());
                        incorrectTopicsBean.setTopicId(topicsBean.get_id());
                        uploadBean.getIncorrectTopics().add(incorrectTopicsBean);

                    }
                    break;
                default:
            }
        }

        uploadBean.setCorrectNum(correctCount);
        uploadBean.setIncorrectNum(incorrectCount);
        uploadBean.setRecordNum(recordCount);

        JSONObject data = (JSONObject) JSON.toJSON(uploadBean);
        Logger2.log(data.toJSONString());
        ApiRequests.getStudyReport(data, null, new ResultCallback<ResponseStudyReportBean>() {
            @Override
            public void onSuccess(@NonNull ResponseStudyReportBean result) {
                Logger2.log("上报学习成功：" + result.toString());
            }
        });

    }
}
