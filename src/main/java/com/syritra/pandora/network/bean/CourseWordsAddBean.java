/*
 * Holds the reply to adding one vocabulary note: an error code plus the created note, whose word
 * and user appear only as String values in _word and _user. Both classes just store and return
 * values.
 */
package com.syritra.pandora.network.bean;

/**
 * 新增单个词汇笔记
 */

public class CourseWordsAddBean {

    private int errCode;
    /**
     * Null until setWordsNote is called, so readers must handle a missing note.
     */
    private WordsNoteBean wordsNote;

    public int getErrCode() {
        return errCode;
    }

    public WordsNoteBean getWordsNote() {
        return wordsNote;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setWordsNote(WordsNoteBean wordsNote) {
        this.wordsNote = wordsNote;
    }

    /**
     * A separate class from the WordsNoteBean in the look-up bean, which holds only _id. Changing
     * one does not change the other.
     */
    public static class WordsNoteBean {

        private long createTime;
        /**
         * Read through isIsAlive and written through setIsAlive, which JavaBeans naming still
         * treats as one property named isAlive.
         */
        private boolean isAlive;
        private long updateTime;
        private int __v;
        private String _id;
        private String _user;
        private String _word;

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public String get_user() {
            return _user;
        }

        public String get_word() {
            return _word;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_user(String _user) {
            this._user = _user;
        }

        public void set_word(String _word) {
            this._word = _word;
        }
    }
}
