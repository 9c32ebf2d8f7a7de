/*
 * Carries a searched word and its channel name for a search tracking event, and fixes LearnType to
 * "APP" at construction.
 */
package com.syritra.pandora.bean.track;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TrackSearchWordsBean extends StateBean implements Serializable {
    private String channelName;
    private String LearnType;
    private String word;

    public TrackSearchWordsBean(String channelName, String word) {
        this.channelName = channelName;
        this.word = word;
        this.LearnType = "APP";
    }

    public String getChannelName() {
        return this.channelName;
    }

    /**
     * The field name starts with a capital letter, so the annotation pins the serialized key to
     * "LearnType"; without it fastjson would derive the key "learnType" from the getter name.
     */
    @JSONField(name = "LearnType")
    public String getLearnType() {
        return this.LearnType;
    }

    public String getWord() {
        return this.word;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setLearnType(String learnType) {
        this.LearnType = learnType;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
