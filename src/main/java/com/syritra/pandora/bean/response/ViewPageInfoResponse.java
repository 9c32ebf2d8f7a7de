/*
 * Holds a decoded reply for one page: an integer errCode next to a single ItemBean with the page's
 * texts, rule, type, weight, timestamps and two flags. Both classes are plain mutable beans with
 * no logic. A value is whatever a mapper or caller last set, and a new object starts with null
 * strings, zero numbers and false flags.
 */
package com.syritra.pandora.bean.response;

public class ViewPageInfoResponse {

    private int errCode;
    /**
     * Null until setItem runs, and a reply without an item leaves it null, so check it before
     * calling ItemBean getters.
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

    /**
     * Static nested, so it can be created on its own with new ViewPageInfoResponse.ItemBean(),
     * without an outer instance.
     */
    public static class ItemBean {

        /**
         * createTime and updateTime are held as long; the bean neither checks nor converts them.
         */
        private long createTime;
        private long updateTime;
        private int weight;
        private String gainRule;
        private String bannerDesc;
        private int gainType;
        private String gainName;
        private String recommendDesc;
        private String personalRecommendDesc;
        private String indexPageModalDesc;
        private String learnFinishDesc;
        private boolean isAlive;
        private String gainDesc;
        private String _project;
        private boolean isValid;
        /**
         * _id and __v keep their underscores in the accessor names too (get_id, set__v). Bean
         * introspection therefore derives the property names _id and __v, the same as the fields.
         */
        private String _id;
        private int __v;

        public String getBannerDesc() {
            return bannerDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getGainDesc() {
            return gainDesc;
        }

        public String getGainName() {
            return gainName;
        }

        public String getGainRule() {
            return gainRule;
        }

        public int getGainType() {
            return gainType;
        }

        public String getIndexPageModalDesc() {
            return indexPageModalDesc;
        }

        public String getLearnFinishDesc() {
            return learnFinishDesc;
        }

        public String getPersonalRecommendDesc() {
            return personalRecommendDesc;
        }

        public String getRecommendDesc() {
            return recommendDesc;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getWeight() {
            return weight;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public String get_project() {
            return _project;
        }

        /**
         * The doubled prefix matters: bean introspection strips "is" from isIsAlive and
         * decapitalizes the rest, giving property isAlive. That matches setIsAlive and the field,
         * while a getter named isAlive() would give property alive.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        /**
         * Same pattern as isIsAlive, yielding property isValid to match setIsValid.
         */
        public boolean isIsValid() {
            return isValid;
        }

        public void setBannerDesc(String bannerDesc) {
            this.bannerDesc = bannerDesc;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGainDesc(String gainDesc) {
            this.gainDesc = gainDesc;
        }

        public void setGainName(String gainName) {
            this.gainName = gainName;
        }

        public void setGainRule(String gainRule) {
            this.gainRule = gainRule;
        }

        public void setGainType(int gainType) {
            this.gainType = gainType;
        }

        public void setIndexPageModalDesc(String indexPageModalDesc) {
            this.indexPageModalDesc = indexPageModalDesc;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }

        public void setLearnFinishDesc(String learnFinishDesc) {
            this.learnFinishDesc = learnFinishDesc;
        }

        public void setPersonalRecommendDesc(String personalRecommendDesc) {
            this.personalRecommendDesc = personalRecommendDesc;
        }

        public void setRecommendDesc(String recommendDesc) {
            this.recommendDesc = recommendDesc;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_project(String _project) {
            this._project = _project;
        }
    }
}
