/*
 * Models a response carrying an error code and a list of rule entries. Each entry has counts,
 * text, a type code, two flags, timestamps and the underscore-prefixed fields _id, _project and
 * __v. Neither class declares a constructor, so every field keeps its Java default of 0, false or
 * null until it is set.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

/**
 * 赚钻石规则表
 */
public class ResponseDiamondGainRuleBean {

    /**
     * Defaults to 0, so an object whose code was never set cannot be told apart from one whose
     * code was explicitly 0.
     */
    private int errCode;
    /**
     * Null until set; getDiamondGainRules returns this list itself, not a copy.
     */
    private List<DiamondGainRulesBean> diamondGainRules;

    public List<DiamondGainRulesBean> getDiamondGainRules() {
        return diamondGainRules;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setDiamondGainRules(List<DiamondGainRulesBean> diamondGainRules) {
        this.diamondGainRules = diamondGainRules;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public static class DiamondGainRulesBean {

        /**
         * createTime and updateTime are longs stored exactly as set, with no unit conversion here.
         */
        private long createTime;
        private int gainCount;
        private String gainDesc;
        private String gainRule;
        private int gainType;
        /**
         * The two flags are read through isIsAlive and isIsValid, which keep the whole field name
         * after the is prefix.
         */
        private boolean isAlive;
        private boolean isValid;
        private long updateTime;
        /**
         * __v, _id and _project keep their leading underscores in both field and accessor names,
         * as get__v, get_id and get_project.
         */
        private int __v;
        private String _id;
        private String _project;

        public long getCreateTime() {
            return createTime;
        }

        public int getGainCount() {
            return gainCount;
        }

        public String getGainDesc() {
            return gainDesc;
        }

        public String getGainRule() {
            return gainRule;
        }

        public int getGainType() {
            return gainType;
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

        public boolean isIsAlive() {
            return isAlive;
        }

        public boolean isIsValid() {
            return isValid;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGainCount(int gainCount) {
            this.gainCount = gainCount;
        }

        public void setGainDesc(String gainDesc) {
            this.gainDesc = gainDesc;
        }

        public void setGainRule(String gainRule) {
            this.gainRule = gainRule;
        }

        public void setGainType(int gainType) {
            this.gainType = gainType;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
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
