/*
 * Models the question list of a practice as TopicsBean objects, each holding the content fields
 * read from the topic JSON plus the answer state written back during play. CourseDetailBean itself
 * carries no fields; it only scopes TopicsBean, which in turn scopes the element types of its
 * nested object and lists (analysis, datum, dialog, image options, pages, subtitle types). Every
 * class here implements Serializable, so a whole topic tree can go through Java serialization as
 * long as the lists put into it are serializable too. Each accessor reads or writes its field
 * directly, with no validation or copying.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The topics of a lesson (practice). The topic JSON of a practice is an array of TopicsBean, parsed
 * by fastjson through the setters (so the JSON names are the property names, e.g. "isSkipEnable",
 * "hasDone"); the answer state (score, gold, hasDone...) is set while the lesson is played and
 * cached as JSON by the lesson screen.
 */
public class CourseDetailBean implements Serializable {

    /**
     * One question of a practice. Fields missing from the JSON keep Java defaults: null for
     * strings, objects and lists (answers excepted), 0 for numbers and false for flags. So a topic
     * sent without a difficulty reads as difficulty 0 and cannot be told apart from one sent with
     * 0.
     */
    public static class TopicsBean implements Serializable {
        private String _id;
        private String typeCode;
        private String contentType;
        private String content;
        private String text;
        private String textType;
        private String voiceUrl;
        private String pictureUrl;
        private String longVoiceUrl;
        private String videoUrl;
        private String videoPost;
        private String videoDesc;
        private String videoType;
        private String teacherHeadUrl;
        private String answer;
        private String recordVoiceUrl;
        /**
         * The learning-time values are plain ints with no unit or range enforced here; whatever
         * the JSON holds is stored as is, negatives included.
         */
        private int minimumLearnTime;
        private int minimumLearnTimeScope;
        private int difficulty;
        private int gold;
        private int order;
        private int answerTime;
        private int recordVoiceScore;
        /**
         * score is the only fractional field; an integer score in the JSON such as 85 is stored as
         * 85.0f, while recordVoiceScore beside it stays an int.
         */
        private float score;
        private boolean hasDone;
        private boolean hasScore;
        private boolean isSkipEnable;
        private boolean isOnceLimit;
        private boolean isShuffle;
        private boolean hasSwitch;
        private boolean hasInnerTeacherHeadUrl;
        private AnalysisBean analysis;
        /**
         * These lists stay null when their key is absent, so callers must check for null before
         * iterating; only answers below starts out non-null.
         */
        private List<DatumBean> datum;
        private List<DialogBean> dialog;
        private List<ImageOptionBean> imageOptions;
        private List<PagesBean> pages;
        private List<SubtitleTypeBean> subtitleType;
        private List<String> options;
        private List<String> correct;
        /**
         * Starts as an empty ArrayList so answers can be added before any setter runs; setAnswers
         * replaces the list wholesale and can set it back to null.
         */
        private List<String> answers = new ArrayList<>();

        /**
         * The accessor names keep the underscore so the bean property, and with it the JSON key,
         * stays "_id"; renaming them to getId/setId would change the key to "id".
         */
        public String get_id() { return _id; }
        public void set_id(String _id) { this._id = _id; }
        public String getTypeCode() { return typeCode; }
        public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
        public String getContentType() { return contentType; }
        public void setContentType(String contentType) { this.contentType = contentType; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getTextType() { return textType; }
        public void setTextType(String textType) { this.textType = textType; }
        public String getVoiceUrl() { return voiceUrl; }
        public void setVoiceUrl(String voiceUrl) { this.voiceUrl = voiceUrl; }
        public String getPictureUrl() { return pictureUrl; }
        public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
        public String getLongVoiceUrl() { return longVoiceUrl; }
        public void setLongVoiceUrl(String longVoiceUrl) { this.longVoiceUrl = longVoiceUrl; }
        public String getVideoUrl() { return videoUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
        public String getVideoPost() { return videoPost; }
        public void setVideoPost(String videoPost) { this.videoPost = videoPost; }
        public String getVideoDesc() { return videoDesc; }
        public void setVideoDesc(String videoDesc) { this.videoDesc = videoDesc; }
        public String getVideoType() { return videoType; }
        public void setVideoType(String videoType) { this.videoType = videoType; }
        public String getTeacherHeadUrl() { return teacherHeadUrl; }
        public void setTeacherHeadUrl(String teacherHeadUrl) { this.teacherHeadUrl = teacherHeadUrl; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getRecordVoiceUrl() { return recordVoiceUrl; }
        public void setRecordVoiceUrl(String recordVoiceUrl) { this.recordVoiceUrl = recordVoiceUrl; }
        public int getMinimumLearnTime() { return minimumLearnTime; }
        public void setMinimumLearnTime(int minimumLearnTime) { this.minimumLearnTime = minimumLearnTime; }
        public int getMinimumLearnTimeScope() { return minimumLearnTimeScope; }
        public void setMinimumLearnTimeScope(int minimumLearnTimeScope) { this.minimumLearnTimeScope = minimumLearnTimeScope; }
        public int getDifficulty() { return difficulty; }
        public void setDifficulty(int difficulty) { this.difficulty = difficulty; }
        public int getGold() { return gold; }
        public void setGold(int gold) { this.gold = gold; }
        public int getOrder() { return order; }
        public void setOrder(int order) { this.order = order; }
        public int getAnswerTime() { return answerTime; }
        public void setAnswerTime(int answerTime) { this.answerTime = answerTime; }
        public int getRecordVoiceScore() { return recordVoiceScore; }
        public void setRecordVoiceScore(int recordVoiceScore) { this.recordVoiceScore = recordVoiceScore; }
        public float getScore() { return score; }
        /**
         * Takes a float, so a double score, such as the one CourseVoiceMarkBean returns, needs an
         * explicit cast here and is rounded to float precision.
         */
        public void setScore(float score) { this.score = score; }
        public boolean isHasDone() { return hasDone; }
        public void setHasDone(boolean hasDone) { this.hasDone = hasDone; }
        public boolean isHasScore() { return hasScore; }
        public void setHasScore(boolean hasScore) { this.hasScore = hasScore; }
        /**
         * The doubled "Is" makes both getter and setter name the property "isSkipEnable", matching
         * the JSON key; shortening them to isSkipEnable()/setSkipEnable would move the property to
         * "skipEnable". The same pattern holds for isOnceLimit and isShuffle below.
         */
        public boolean isIsSkipEnable() { return isSkipEnable; }
        public void setIsSkipEnable(boolean isSkipEnable) { this.isSkipEnable = isSkipEnable; }
        public boolean isIsOnceLimit() { return isOnceLimit; }
        public void setIsOnceLimit(boolean isOnceLimit) { this.isOnceLimit = isOnceLimit; }
        public boolean isIsShuffle() { return isShuffle; }
        public void setIsShuffle(boolean isShuffle) { this.isShuffle = isShuffle; }
        public boolean isHasSwitch() { return hasSwitch; }
        public void setHasSwitch(boolean hasSwitch) { this.hasSwitch = hasSwitch; }
        public boolean isHasInnerTeacherHeadUrl() { return hasInnerTeacherHeadUrl; }
        public void setHasInnerTeacherHeadUrl(boolean hasInnerTeacherHeadUrl) { this.hasInnerTeacherHeadUrl = hasInnerTeacherHeadUrl; }
        public AnalysisBean getAnalysis() { return analysis; }
        public void setAnalysis(AnalysisBean analysis) { this.analysis = analysis; }
        public List<DatumBean> getDatum() { return datum; }
        public void setDatum(List<DatumBean> datum) { this.datum = datum; }
        public List<DialogBean> getDialog() { return dialog; }
        public void setDialog(List<DialogBean> dialog) { this.dialog = dialog; }
        public List<ImageOptionBean> getImageOptions() { return imageOptions; }
        public void setImageOptions(List<ImageOptionBean> imageOptions) { this.imageOptions = imageOptions; }
        public List<PagesBean> getPages() { return pages; }
        public void setPages(List<PagesBean> pages) { this.pages = pages; }
        public List<SubtitleTypeBean> getSubtitleType() { return subtitleType; }
        public void setSubtitleType(List<SubtitleTypeBean> subtitleType) { this.subtitleType = subtitleType; }
        public List<String> getOptions() { return options; }
        public void setOptions(List<String> options) { this.options = options; }
        public List<String> getCorrect() { return correct; }
        public void setCorrect(List<String> correct) { this.correct = correct; }
        /**
         * Returns the stored list itself, not a copy, so adding to the result changes this topic's
         * answers directly; the other list getters behave the same way.
         */
        public List<String> getAnswers() { return answers; }
        public void setAnswers(List<String> answers) { this.answers = answers; }

        /**
         * Explanation attached to a topic; analysis is null when the JSON has no such object, so
         * the parent needs a null check before its text or voice URL is read.
         */
        public static class AnalysisBean implements Serializable {
            private String analysisText;
            private String analysisVoiceUrl;

            public String getAnalysisText() { return analysisText; }
            public void setAnalysisText(String analysisText) { this.analysisText = analysisText; }
            public String getAnalysisVoiceUrl() { return analysisVoiceUrl; }
            public void setAnalysisVoiceUrl(String analysisVoiceUrl) { this.analysisVoiceUrl = analysisVoiceUrl; }
        }

        /**
         * One element of a topic's datum list with its own type and content; startTime, imageWidth
         * and imageHeight read 0 when absent, so any ratio built from the image size needs a zero
         * check first.
         */
        public static class DatumBean implements Serializable {
            private String type;
            private String content;
            private int startTime;
            private int imageWidth;
            private int imageHeight;

            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public int getStartTime() { return startTime; }
            public void setStartTime(int startTime) { this.startTime = startTime; }
            public int getImageWidth() { return imageWidth; }
            public void setImageWidth(int imageWidth) { this.imageWidth = imageWidth; }
            public int getImageHeight() { return imageHeight; }
            public void setImageHeight(int imageHeight) { this.imageHeight = imageHeight; }
        }

        /**
         * One question-and-answer exchange: each side has its own content, hint, voice URL, voice
         * length and teacher head URL, filled independently, so one side can be set while the
         * other stays null.
         */
        public static class DialogBean implements Serializable {
            private String questionContent;
            private String questionHint;
            private String questionVoiceUrl;
            private int questionVoiceLen;
            private String questionTeacherHeadUrl;
            private String answerContent;
            private String answerHint;
            private String answerVoiceUrl;
            private int answerVoiceLen;
            private String answerTeacherHeadUrl;
            private boolean isNoAnswer;

            public String getQuestionContent() { return questionContent; }
            public void setQuestionContent(String questionContent) { this.questionContent = questionContent; }
            public String getQuestionHint() { return questionHint; }
            public void setQuestionHint(String questionHint) { this.questionHint = questionHint; }
            public String getQuestionVoiceUrl() { return questionVoiceUrl; }
            public void setQuestionVoiceUrl(String questionVoiceUrl) { this.questionVoiceUrl = questionVoiceUrl; }
            public int getQuestionVoiceLen() { return questionVoiceLen; }
            public void setQuestionVoiceLen(int questionVoiceLen) { this.questionVoiceLen = questionVoiceLen; }
            public String getQuestionTeacherHeadUrl() { return questionTeacherHeadUrl; }
            public void setQuestionTeacherHeadUrl(String questionTeacherHeadUrl) { this.questionTeacherHeadUrl = questionTeacherHeadUrl; }
            public String getAnswerContent() { return answerContent; }
            public void setAnswerContent(String answerContent) { this.answerContent = answerContent; }
            public String getAnswerHint() { return answerHint; }
            public void setAnswerHint(String answerHint) { this.answerHint = answerHint; }
            public String getAnswerVoiceUrl() { return answerVoiceUrl; }
            public void setAnswerVoiceUrl(String answerVoiceUrl) { this.answerVoiceUrl = answerVoiceUrl; }
            public int getAnswerVoiceLen() { return answerVoiceLen; }
            public void setAnswerVoiceLen(int answerVoiceLen) { this.answerVoiceLen = answerVoiceLen; }
            public String getAnswerTeacherHeadUrl() { return answerTeacherHeadUrl; }
            public void setAnswerTeacherHeadUrl(String answerTeacherHeadUrl) { this.answerTeacherHeadUrl = answerTeacherHeadUrl; }
            /**
             * This pair keeps the property name "isNoAnswer" for parsing; the isNoAnswer() getter
             * below reads the same field but, by bean naming rules, forms a separate read-only
             * property called "noAnswer".
             */
            public boolean isIsNoAnswer() { return isNoAnswer; }
            public void setIsNoAnswer(boolean isNoAnswer) { this.isNoAnswer = isNoAnswer; }
            /** Callers read the flag under both names. */
            public boolean isNoAnswer() { return isNoAnswer; }
        }

        /**
         * An image choice of a topic. Its correct is a single flag per image, a separate field
         * from TopicsBean's correct, which is a list of strings, despite the shared name.
         */
        public static class ImageOptionBean implements Serializable {
            private String image;
            private boolean correct;

            public String getImage() { return image; }
            public void setImage(String image) { this.image = image; }
            public boolean isCorrect() { return correct; }
            public void setCorrect(boolean correct) { this.correct = correct; }
        }

        /**
         * One entry of a topic's pages list pairing an image URL with a startTime; nothing here
         * sorts the list, so entries keep the order the setter received them in.
         */
        public static class PagesBean implements Serializable {
            private String imageUrl;
            private int startTime;

            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public int getStartTime() { return startTime; }
            public void setStartTime(int startTime) { this.startTime = startTime; }
        }

        /**
         * One entry of a topic's subtitleType list; isDefault reads false when absent, so a list
         * with no entry marked default is possible.
         */
        public static class SubtitleTypeBean implements Serializable {
            private String typeName;
            private String titleName;
            private String subtitleUrl;
            private String videoUrlX;
            private boolean isDefault;

            public String getTypeName() { return typeName; }
            public void setTypeName(String typeName) { this.typeName = typeName; }
            public String getTitleName() { return titleName; }
            public void setTitleName(String titleName) { this.titleName = titleName; }
            public String getSubtitleUrl() { return subtitleUrl; }
            public void setSubtitleUrl(String subtitleUrl) { this.subtitleUrl = subtitleUrl; }
            public String getVideoUrlX() { return videoUrlX; }
            public void setVideoUrlX(String videoUrlX) { this.videoUrlX = videoUrlX; }
            /**
             * Same doubled-"Is" naming as in TopicsBean, keeping the property and JSON key
             * "isDefault".
             */
            public boolean isIsDefault() { return isDefault; }
            public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
        }
    }
}
