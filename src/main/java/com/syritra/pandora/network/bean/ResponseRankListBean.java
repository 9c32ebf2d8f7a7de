/*
 * Models a ranking response: an error code, a userInfo block with its own ranking, gain count and
 * lack value, and a list of ranked entries. Every class implements Serializable, so Java
 * serialization can write the whole graph, nested info objects included. The two info classes hold
 * the same avatar and nickname fields but are separate types. RankListBean maps its info key onto
 * a field named infoX with Gson's SerializedName.
 */
package com.syritra.pandora.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜
 */
public class ResponseRankListBean implements Serializable {

    private int errCode;
    /**
     * Null until set; nothing here fills it from rankList or keeps the two in step.
     */
    private UserInfoBean userInfo;
    private List<RankListBean> rankList;

    public int getErrCode() {
        return errCode;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean implements Serializable {
        private int gainCount;
        private InfoBean info;
        /**
         * isRanking is kept separate from ranking; while the flag is false, the ranking number
         * still holds whatever was last set, 0 by default.
         */
        private boolean isRanking;
        private int lackValue;
        private int ranking;

        public int getGainCount() {
            return gainCount;
        }

        public InfoBean getInfo() {
            return info;
        }

        public int getLackValue() {
            return lackValue;
        }

        public int getRanking() {
            return ranking;
        }

        public boolean isIsRanking() {
            return isRanking;
        }

        public void setGainCount(int gainCount) {
            this.gainCount = gainCount;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setIsRanking(boolean isRanking) {
            this.isRanking = isRanking;
        }

        public void setLackValue(int lackValue) {
            this.lackValue = lackValue;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        /**
         * Serializable like its parent, since serializing a UserInfoBean also writes its info
         * object.
         */
        public static class InfoBean implements Serializable {
            private String avatarUrl;
            private String nickName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }

    public static class RankListBean implements Serializable {
        private int gainCount;
        /**
         * Gson reads and writes this field under the key info rather than infoX; the accessors
         * likewise drop the X and are named getInfo and setInfo.
         */
        @SerializedName("info")
        private InfoBeanX infoX;
        private int length;
        private int ranking;
        /**
         * Starts at 0 for every new instance and is changed in this class only through
         * setItemPosition.
         */
        private int itemPosition = 0;

        public int getGainCount() {
            return gainCount;
        }

        public InfoBeanX getInfo() {
            return infoX;
        }

        public int getItemPosition() {
            return itemPosition;
        }

        public int getLength() {
            return length;
        }

        public int getRanking() {
            return ranking;
        }

        public void setGainCount(int gainCount) {
            this.gainCount = gainCount;
        }

        public void setInfo(InfoBeanX infoX) {
            this.infoX = infoX;
        }

        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        /**
         * Has the same two fields as InfoBean but is a distinct class, so an InfoBean cannot be
         * passed to setInfo here.
         */
        public static class InfoBeanX implements Serializable {
            private String avatarUrl;
            private String nickName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
