/*
 * Models a rank-rule response: an error code and one RankRuleBean. The RankRuleBean holds
 * timestamps, a currency type code, an alive flag, a header image URL, two rule strings and the
 * underscore-prefixed _id, _project and __v. No constructor is declared, so each field holds 0,
 * false or null until a setter runs. Unlike the rank list types, neither class here implements
 * Serializable.
 */
package com.syritra.pandora.network.bean;

public class ResponseRankRuleBean {

    private int errCode;
    /**
     * The outer field and the nested string share the name rankRule, so
     * getRankRule().getRankRule() reaches the string inside the object.
     */
    private RankRuleBean rankRule;

    public int getErrCode() {
        return errCode;
    }

    public RankRuleBean getRankRule() {
        return rankRule;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setRankRule(RankRuleBean rankRule) {
        this.rankRule = rankRule;
    }

    public static class RankRuleBean {

        private long createTime;
        /**
         * An int code stored as given; no values are checked or named here.
         */
        private int currencyType;
        private boolean isAlive;
        private String rankHeadImgUrl;
        /**
         * rankRule and rule are two independent strings, and neither is derived from the other.
         */
        private String rankRule;
        private String rule;
        private long updateTime;
        private int __v;
        private String _id;
        private String _project;

        public long getCreateTime() {
            return createTime;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getRankHeadImgUrl() {
            return rankHeadImgUrl;
        }

        public String getRankRule() {
            return rankRule;
        }

        public String getRule() {
            return rule;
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

        public String get_project() {
            return _project;
        }

        /**
         * The alive flag is read through isIsAlive, which matches the setter setIsAlive.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setRankHeadImgUrl(String rankHeadImgUrl) {
            this.rankHeadImgUrl = rankHeadImgUrl;
        }

        public void setRankRule(String rankRule) {
            this.rankRule = rankRule;
        }

        public void setRule(String rule) {
            this.rule = rule;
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

        public void set_project(String _project) {
            this._project = _project;
        }
    }

}
