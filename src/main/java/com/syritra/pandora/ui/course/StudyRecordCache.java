/*
 * Stores a user's study progress per channel and a per-practice list of topic ids in shared
 * preferences. An instance loads the channel's stored record at construction, keyed by user id and
 * channel id, and creates an empty one if nothing usable is stored. saveProgress writes the
 * current index, seconds studied and a JSON map of per-topic data back under the same key. The
 * static methods keep a separate JSON array of topic ids in the default preferences, adding ids
 * without duplicates and deleting the key once the list is empty.
 */
package com.syritra.pandora.ui.course;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.bean.StudyDataBean;
import com.syritra.pandora.bean.StudyRecordBean;
import com.syritra.pandora.network.bean.CourseDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordCache {

    /**
     * Holds the current record; it is null only between a failed parse in loadRecord and the
     * ensureStudyRecord call that follows.
     */
    private StudyRecordBean studyRecord;

    private String channelId;
    private String practiceId;

    /**
     * The preferences file name includes the user id at the time the file is first fetched, and
     * the instance then keeps that file.
     */
    private SPUtils recordStore;

    /**
     * A record created here takes the practiceId field, which is still null at this point. Later
     * setPracticeId calls do not change an existing record.
     */
    public StudyRecordCache(String channelId) {
        this.channelId = channelId;
        this.recordStore = getRecordStore();
        if (!loadRecord()) {
            ensureStudyRecord();
        }
    }

    /**
     * For example, channel id 42 gives the key channelId42.
     */
    private String channelKey() {
        return "channelId" + channelId;
    }

    private SPUtils getRecordStore() {
        if (recordStore == null) {
            this.recordStore = SPUtils.getInstance("channelStudyRecord" + AccountManager.getUserId());
        }
        return recordStore;
    }


    private void ensureStudyRecord() {
        if (studyRecord == null) {
            this.studyRecord = new StudyRecordBean();
            studyRecord.setPracticeId(practiceId);
        }
    }

    private void saveRecord() {
        getRecordStore().put(channelKey(), JSON
                .toJSONString(studyRecord));
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    /**
     * Parses the record's studyData JSON object into a map from topic id to StudyDataBean. An
     * empty string yields an empty map, and entries that parse to null are dropped.
     */
    public ArrayMap<String, StudyDataBean> getStudyDataMap() {
        ArrayMap<String, StudyDataBean> map = new ArrayMap<>();
        if (TextUtils.isEmpty(studyRecord.getStudyData())) {
            return map;
        }
        JSONObject studyDataJson = JSON.parseObject(studyRecord.getStudyData());
        for (String topicId : studyDataJson.keySet()) {
            StudyDataBean studyDataBean = studyDataJson.getObject(topicId, StudyDataBean.class);
            if (studyDataBean != null) {
                map.put(topicId, studyDataBean);
            }
        }
        return map;
    }


    /**
     * Returns false when nothing is stored, leaving any earlier record in place. It also returns
     * false when the stored JSON parses to null, which clears the record.
     */
    public boolean loadRecord() {
        String json = getRecordStore().getString(channelKey(), "");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        this.studyRecord = JSON.parseObject(json, StudyRecordBean.class);
        return studyRecord != null;
    }


    /**
     * Removes only the stored copy; the in-memory record stays, and a later saveProgress writes it
     * back.
     */
    public void clearRecord() {
        getRecordStore().remove(channelKey());
    }


    /**
     * Overwrites the index, seconds and study data on the record, then stores the whole record as
     * JSON. The map is nested as a JSON string, which getStudyDataMap parses back.
     */
    public void saveProgress(int currentIndex, int studyTime, ArrayMap<String, StudyDataBean> map) {
        ensureStudyRecord();
        studyRecord.setCurrentIndex(currentIndex);
        studyRecord.setStudySeconds(studyTime);
        studyRecord.setStudyData(JSON.toJSONString(map));

        saveRecord();
    }

    /**
     * Returns true only when the practice's stored topic id list exists and has at least one
     * entry.
     */
    public static boolean hasCachedChoices(String practiceId) {
        String cacheKey = buildCacheKey(practiceId);
        String json = SPUtils.getInstance().getString(cacheKey);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        List<String> oldTopicList = JSON.parseArray(json, String.class);
        if (oldTopicList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Concatenates without a separator, so user u1 and practice p2 give the key u1p2.
     */
    private static String buildCacheKey(String practiceId) {
        return AccountManager.getUserId() + practiceId;
    }


    /**
     * Copies the topic's id, order, skip flag, gold, score fields, answer time, done flag and
     * voice recording fields into the given bean, then returns that same bean.
     */
    public static StudyDataBean fillStudyData(CourseDetailBean.TopicsBean data, StudyDataBean studyData) {
        studyData.setId(data.get_id());
        studyData.setOrder(data.getOrder());
        studyData.setSkipEnable(data.isIsSkipEnable());
        studyData.setGold(data.getGold());
        studyData.setScore(data.getScore());
        studyData.setHasScore(data.isHasScore());
        studyData.setAnswerTime(data.getAnswerTime());
        studyData.setHasDone(data.isHasDone());
        studyData.setRecordVoiceScore(data.getRecordVoiceScore());
        studyData.setRecordVoiceUrl(data.getRecordVoiceUrl());
        return studyData;
    }


    /**
     * Removing the last id deletes the key instead of storing an empty array, so hasCachedChoices
     * then returns false.
     */
    public static void removeFromCache(String practiceId, String topicId) {
        String cacheKey = buildCacheKey(practiceId);
        String json = SPUtils.getInstance().getString(cacheKey);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<String> list = JSON.parseArray(json, String.class);
        list.remove(topicId);
        if (list.isEmpty()) {
            SPUtils.getInstance().remove(cacheKey);
        } else {
            SPUtils.getInstance().put(cacheKey, JSON.toJSONString(list));
        }
    }


    /**
     * Appends the topic id only when it is absent, and writes to preferences only when the list
     * changed.
     */
    public static void addToCache(String practiceId, String topicId) {
        String cacheKey = buildCacheKey(practiceId);
        List<String> list;
        String json = SPUtils.getInstance().getString(cacheKey);
        if (TextUtils.isEmpty(json)) {
            list = new ArrayList<>();
        } else {
            list = JSON.parseArray(json, String.class);
        }
        if (!list.contains(topicId)) {
            list.add(topicId);
            SPUtils.getInstance().put(cacheKey, JSON.toJSONString(list));
        }
    }
}
