/*
 * Holds the onboarding-questions reply: errCode plus one item with a title and a list of
 * questions. Each question has a name, a list of options, an amount, an _id and a _guideConfig
 * string. Everything is stored and returned as given, and nothing checks the options against
 * amount.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

/**
 * 新手引导问题接口的bean
 */

public class GuideQuestionBean {

    private int errCode;
    /**
     * Null until set, so callers reading the title or questions must handle a missing item.
     */
    private ItemBean item;

    public int getErrCode() {
        return errCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {

        private String title;
        private List<QuestionsBean> questions;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public String getTitle() {
            return title;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class QuestionsBean {

            /**
             * Held as a plain int. For example, amount 2 with five options is stored unchanged,
             * and a negative value is not rejected.
             */
            private int amount;
            private String name;
            /**
             * Kept as a String value only; this class resolves no object from it.
             */
            private String _guideConfig;
            private String _id;
            private List<String> options;

            public int getAmount() {
                return amount;
            }

            public String getName() {
                return name;
            }

            public List<String> getOptions() {
                return options;
            }

            public String get_guideConfig() {
                return _guideConfig;
            }

            public String get_id() {
                return _id;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOptions(List<String> options) {
                this.options = options;
            }

            public void set_guideConfig(String _guideConfig) {
                this._guideConfig = _guideConfig;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }
}
