/*
 * Holds a list of saved vocabulary notes as nested classes. The top object has count, errCode and
 * a list of notes; each note points to a word, the word to a translation, the translation to
 * pronunciation entries, and each entry to part-of-speech meanings. No level computes, sorts or
 * checks anything, and each list field stays null until its setter is called and is handed back by
 * reference. These classes are distinct from the same-named nested classes in the look-up bean, so
 * code moving data between the two must copy it field by field.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

/**
 * 单词列表
 */
public class CourseWordsListBean {

    /**
     * count is held apart from wordsNotes and is not derived from the list size. For example,
     * count 40 with a list of 20 notes is kept exactly as set.
     */
    private int count;
    private int errCode;
    private List<WordsNotesBean> wordsNotes;

    public int getCount() {
        return count;
    }

    public int getErrCode() {
        return errCode;
    }

    public List<WordsNotesBean> getWordsNotes() {
        return wordsNotes;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setWordsNotes(List<WordsNotesBean> wordsNotes) {
        this.wordsNotes = wordsNotes;
    }

    /**
     * A note has its own _id and a nested WordBean that carries a second _id; the two ids are
     * separate fields and are never compared.
     */
    public static class WordsNotesBean {

        private String _id;
        /**
         * Here _word is a whole WordBean object, whereas in the add-note reply _word is a String.
         */
        private WordBean _word;

        public String get_id() {
            return _id;
        }

        public WordBean get_word() {
            return _word;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_word(WordBean _word) {
            this._word = _word;
        }


        public static class WordBean {

            /**
             * May be null. word and translation are set separately, so nothing ensures the
             * translation belongs to the word.
             */
            private TranslationBean translation;
            private String word;
            private String _id;

            public TranslationBean getTranslation() {
                return translation;
            }

            public String getWord() {
                return word;
            }

            public String get_id() {
                return _id;
            }

            public void setTranslation(TranslationBean translation) {
                this.translation = translation;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            /**
             * Keeps word_name apart from the enclosing word, holds is_CRI as a String rather than
             * a boolean, and lists pronunciation entries in symbols, which stays null until set.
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
                 * One pronunciation entry. ph_am and ph_en each have a matching field with an _mp3
                 * suffix, alongside ph_other, ph_tts_mp3 and the parts list. Each String is
                 * independent, so a null value in one of a pair leaves the other untouched.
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
                     * Groups a part string with its list of means. means is null until set and may
                     * hold any number of entries, including none.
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

                /**
                 * Holds word forms, each a String except word_pl, which is a List. Every value is
                 * stored and returned exactly as set.
                 */
                public static class ExchangeBean {

                    private String word_done;
                    private String word_er;
                    private String word_est;
                    private String word_ing;
                    private String word_past;
                    private String word_third;
                    private List<String> word_pl;

                    public String getWord_done() {
                        return word_done;
                    }

                    public String getWord_er() {
                        return word_er;
                    }

                    public String getWord_est() {
                        return word_est;
                    }

                    public String getWord_ing() {
                        return word_ing;
                    }

                    public String getWord_past() {
                        return word_past;
                    }

                    public List<String> getWord_pl() {
                        return word_pl;
                    }

                    public String getWord_third() {
                        return word_third;
                    }

                    public void setWord_done(String word_done) {
                        this.word_done = word_done;
                    }

                    public void setWord_er(String word_er) {
                        this.word_er = word_er;
                    }

                    public void setWord_est(String word_est) {
                        this.word_est = word_est;
                    }

                    public void setWord_ing(String word_ing) {
                        this.word_ing = word_ing;
                    }

                    public void setWord_past(String word_past) {
                        this.word_past = word_past;
                    }

                    public void setWord_pl(List<String> word_pl) {
                        this.word_pl = word_pl;
                    }

                    public void setWord_third(String word_third) {
                        this.word_third = word_third;
                    }
                }
            }
        }
    }
}
