/*
 * Holds a reply with an errCode and a list of word entries, each giving the word, its explanation,
 * pronounce text, an audio value and an _id. Both are plain beans with no validation and no
 * defaults beyond Java's nulls.
 */
package com.syritra.pandora.bean.response;

import java.util.List;

public class WordSummaryResponse {

    private int errCode;
    /**
     * Null until setItems is called. The setter stores the list reference itself, so changes made
     * through the list returned by getItems show up in this object.
     */
    private List<ItemsBean> items;

    public int getErrCode() {
        return errCode;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String audio;
        private String _id;
        private String explanation;
        private String word;
        private String pronounce;

        public String getAudio() {
            return audio;
        }

        public String getExplanation() {
            return explanation;
        }

        public String getPronounce() {
            return pronounce;
        }

        public String getWord() {
            return word;
        }

        /**
         * Named get_id so bean introspection yields the property _id, matching the field.
         */
        public String get_id() {
            return _id;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public void setPronounce(String pronounce) {
            this.pronounce = pronounce;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
