/*
 * Holds the reply to a confirmed word look-up: an error code, an isCollect flag, the word's
 * translation tree and a note holding only an _id. The translation classes repeat the structure of
 * the word-list bean but are separate types, so a change to one copy leaves the other untouched
 * and values cannot be passed between them without copying. All classes only store and return what
 * is set.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

/**
 * desc   :确认查询
 */
public class CourseWordsLookUpBean {


    private int errCode;
    /**
     * Exposed as isIsCollect and setIsCollect, which JavaBeans naming still pairs as one property
     * isCollect.
     */
    private boolean isCollect;
    private TranslationBean translation;
    /**
     * Independent of isCollect. Nothing here requires a true flag to come with a non-null note, or
     * the reverse.
     */
    private WordsNoteBean wordsNote;

    public int getErrCode() {
        return errCode;
    }

    public TranslationBean getTranslation() {
        return translation;
    }

    public WordsNoteBean getWordsNote() {
        return wordsNote;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setTranslation(TranslationBean translation) {
        this.translation = translation;
    }

    public void setWordsNote(WordsNoteBean wordsNote) {
        this.wordsNote = wordsNote;
    }

    /**
     * Same fields as the word-list translation: is_CRI as a String, word_name, and a list of
     * SymbolsBean that is null until set.
     */
    public static class TranslationBean {

        private String is_CRI;
        private String word_name;
        private List<SymbolsBean> symbols;

        public String getIs_CRI() {
            return is_CRI;
        }

        public List<SymbolsBean> getSymbols() {
            return symbols;
        }

        public String getWord_name() {
            return word_name;
        }

        public void setIs_CRI(String is_CRI) {
            this.is_CRI = is_CRI;
        }

        public void setSymbols(List<SymbolsBean> symbols) {
            this.symbols = symbols;
        }

        public void setWord_name(String word_name) {
            this.word_name = word_name;
        }

        /**
         * Keeps ph_am and ph_en, each with a matching _mp3 field, plus ph_other, ph_tts_mp3 and
         * the parts list. None of them is checked against or filled from another.
         */
        public static class SymbolsBean {

            private String ph_am;
            private String ph_am_mp3;
            private String ph_en;
            private String ph_en_mp3;
            private String ph_other;
            private String ph_tts_mp3;
            private List<PartsBean> parts;

            public List<PartsBean> getParts() {
                return parts;
            }

            public String getPh_am() {
                return ph_am;
            }

            public String getPh_am_mp3() {
                return ph_am_mp3;
            }

            public String getPh_en() {
                return ph_en;
            }

            public String getPh_en_mp3() {
                return ph_en_mp3;
            }

            public String getPh_other() {
                return ph_other;
            }

            public String getPh_tts_mp3() {
                return ph_tts_mp3;
            }

            public void setParts(List<PartsBean> parts) {
                this.parts = parts;
            }

            public void setPh_am(String ph_am) {
                this.ph_am = ph_am;
            }

            public void setPh_am_mp3(String ph_am_mp3) {
                this.ph_am_mp3 = ph_am_mp3;
            }

            public void setPh_en(String ph_en) {
                this.ph_en = ph_en;
            }

            public void setPh_en_mp3(String ph_en_mp3) {
                this.ph_en_mp3 = ph_en_mp3;
            }

            public void setPh_other(String ph_other) {
                this.ph_other = ph_other;
            }

            public void setPh_tts_mp3(String ph_tts_mp3) {
                this.ph_tts_mp3 = ph_tts_mp3;
            }

            /**
             * part and means are set separately, and means may be empty or null.
             */
            public static class PartsBean {

                private String part;
                private List<String> means;

                public List<String> getMeans() {
                    return means;
                }

                public String getPart() {
                    return part;
                }

                public void setMeans(List<String> means) {
                    this.means = means;
                }

                public void setPart(String part) {
                    this.part = part;
                }
            }
        }
    }

    /**
     * Carries only _id, unlike the fuller note class in the add-note bean.
     */
    public static class WordsNoteBean {

        private String _id;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
