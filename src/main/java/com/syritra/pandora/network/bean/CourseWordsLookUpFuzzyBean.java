/*
 * Holds the reply to a fuzzy word search: an error code and a list of candidate words, each just
 * an _id and a word string. Values are stored and returned as given.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

/**
 * 模糊查询
 */

public class CourseWordsLookUpFuzzyBean {

    private int errCode;
    /**
     * Null until set and returned by reference. An empty list and a null list stay distinct, so
     * callers must handle both.
     */
    private List<EnglishWordsBean> englishWords;

    public List<EnglishWordsBean> getEnglishWords() {
        return englishWords;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setEnglishWords(List<EnglishWordsBean> englishWords) {
        this.englishWords = englishWords;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public static class EnglishWordsBean {

        private String _id;
        private String word;

        public String getWord() {
            return word;
        }

        public String get_id() {
            return _id;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
