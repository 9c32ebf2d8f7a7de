/*
 * Carries a single word for a word-notes tracking event, with LearnType fixed to "APP" at
 * construction.
 */
package com.syritra.pandora.bean.track;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TrackWordsNotesBean extends StateBean implements Serializable {
    private String LearnType;
    private String word;

    public TrackWordsNotesBean(String word) {
        this.word = word;
        this.LearnType = "APP";
    }

    /**
     * Keeps the serialized key as "LearnType" with a capital L, instead of the lower-case key
     * fastjson would derive from the getter.
     */
    @JSONField(name = "LearnType")
    public String getLearnType() {
        return this.LearnType;
    }

    public String getWord() {
        return this.word;
    }

    public void setLearnType(String learnType) {
        this.LearnType = learnType;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
