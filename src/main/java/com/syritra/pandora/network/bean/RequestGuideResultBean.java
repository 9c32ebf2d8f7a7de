/*
 * Carries the answers to a guide: a config id plus, for each question, the chosen option strings.
 * Both the outer and the nested type are Serializable, so Java serialization can write the whole
 * object graph, list elements included.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestGuideResultBean implements Serializable {
    private String guideConfigId;
    private List<OptionsBean> options;

    public RequestGuideResultBean(String guideConfigId, List<OptionsBean> options) {
        this.guideConfigId = guideConfigId;
        // The list is stored by reference, so later changes made by the caller show through.
        this.options = options;
    }

    public String getGuideConfigId() {
        return guideConfigId;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setGuideConfigId(String guideConfigId) {
        this.guideConfigId = guideConfigId;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean implements Serializable {
        private String questionId;
        private List<String> options;

        public OptionsBean(String questionId) {
            this.questionId = questionId;
            // Starts as an empty list, so answers can be added through getOptions() right after
            // construction without a null check.
            options = new ArrayList<String>();
        }

        public List<String> getOptions() {
            return options;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
